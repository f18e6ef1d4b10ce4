/*
 * Stacks a cover image under a controller-less ExoPlayer view, both filling the frame. setVideo
 * swaps the cover and, when the episode address changes, stops the player and empties its queue.
 * play builds one muted player on first use and queues the address only when the queue is empty,
 * so later calls just resume. onPause and onResume carry the playing state across the host's
 * pause. release frees the player, so the next play builds a fresh one.
 */
package com.example.libHome.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.image.loadCover
import com.example.libHome.bean.VideoBean
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Muted preview of a series on the home feed: the cover, and over it the series' episode played
 * by ExoPlayer once [play] is called. The player is created on the first play and freed by
 * [release]; the home fragment pauses and resumes it with its own lifecycle.
 */
class WatchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val playerView = PlayerView(context).apply { useController = false }
    private var player: ExoPlayer? = null
    private var url: String? = null
    private var resumeOnResume = false

    init {
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the cover, so the player view is drawn above it.
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the series' cover and makes its episode the one [play] starts. */
    fun setVideo(bean: VideoBean?) {
        cover.loadCover(bean?.cover)
        val next = bean?.episode?.content
        // The same address keeps the current playback position; a new one empties the queue so the
        // next play loads it.
        if (next != url) {
            url = next
            player?.stop()
            player?.clearMediaItems()
        }
    }

    /** Starts (or continues) the muted preview; nothing plays without an episode address. */
    fun play() {
        val source = url
        // Returns before any player exists, so a view with no episode never builds one.
        if (source.isNullOrEmpty()) return
        val exo = player ?: ExoPlayer.Builder(context).build().also {
            it.volume = 0f
            playerView.player = it
            player = it
        }
        if (exo.mediaItemCount == 0) {
            exo.setMediaItem(MediaItem.fromUri(source))
            exo.prepare()
        }
        exo.playWhenReady = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    /** The host paused: pause, and remember to go on in [onResume] if this was playing. */
    fun onPause() {
        // False when nothing was playing, so a preview that was paused before the host paused
        // stays paused.
        resumeOnResume = player?.playWhenReady == true
        pause()
    }

    fun onResume() {
        if (resumeOnResume) play()
        resumeOnResume = false
    }

    fun release() {
        playerView.player = null
        player?.release()
        player = null
    }
}
