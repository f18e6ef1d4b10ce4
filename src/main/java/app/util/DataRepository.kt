package app.util

import kotlinx.coroutines.flow.MutableSharedFlow

/** Events that screens send each other. */
object DataRepository {
    /** A request to show the home tab. */
    val refreshFlow = MutableSharedFlow<Boolean>()
}
