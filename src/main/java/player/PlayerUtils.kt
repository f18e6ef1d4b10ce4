/*
 * Forwards play and pause to ExoPlayer's Util button helpers, which accept a nullable player.
 */
package player

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Util

/** Play and pause as the player's own buttons do. */
object PlayerUtils {
    fun playPlayer(player: Player?) = Util.handlePlayButtonAction(player)

    fun pausePlayer(player: Player?) = Util.handlePauseButtonAction(player)
}
