/*
 * Process-wide shared flows through which screens pass events. They have no replay, so a collector
 * sees only the events emitted after it starts collecting.
 */
package app.util

import kotlinx.coroutines.flow.MutableSharedFlow

/** Events that screens send each other. */
object DataRepository {
    /** A request to show the home tab. */
    val refreshFlow = MutableSharedFlow<Boolean>()

    /**
     * The accessor functions return the mutable flows themselves, so any caller can both emit and
     * collect.
     */
    private val episodeSelected = MutableSharedFlow<EpisodeSelectedEvent>()
    private val playRecord = MutableSharedFlow<Boolean>()
    private val episodeIndex = MutableSharedFlow<Int>()

    /** An episode picked in the episodes dialog: the player jumps to it. */
    fun episodeSelectedFlow() = episodeSelected

    /** The playing episode ended: the player moves to the next page. */
    fun playRecordFlow() = playRecord

    /** An episode was unlocked at this 0-based index: the player stores it and reloads the list. */
    fun episodeIndexFlow() = episodeIndex
}
