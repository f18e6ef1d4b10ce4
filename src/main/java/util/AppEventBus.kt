/*
 * Shares one flow of watch requests between screens; with no replay, only collectors active when a
 * value is emitted receive it.
 */
package util

import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide events between screens that don't hold each other. */
object AppEventBus {
    private val minutesTask = MutableSharedFlow<Boolean>()

    /** The rewards tab's watch-minutes task asks to go watching (true); no replay. */
    fun minutesTaskFlow(): MutableSharedFlow<Boolean> = minutesTask
}
