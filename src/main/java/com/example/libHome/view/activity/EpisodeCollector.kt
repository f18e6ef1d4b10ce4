/*
 * Handles each episode number emitted by a flow. It sets it as the activity's initial position,
 * saves the video id and episode through the video view model, then reloads the video list for
 * that same id.
 */
package com.example.libHome.view.activity

import app.toast.ToastUtils
import com.example.libnet.room.entry.HomeVideoEntry
import kotlinx.coroutines.flow.FlowCollector

class EpisodeCollector(private val activity: IAAVideoActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        saveEpisode(value)
    }

    private suspend fun saveEpisode(value: Int) {
        activity.setInitialPosition(value)
        val videoEntry = HomeVideoEntry().apply {
            id = ToastUtils.parseId(activity.videoIdOf())
            videoId = activity.videoIdOf()
            videoEp = value
        }
        activity.videoViewModelOf().saveVideo(videoEntry)
        activity.videoViewModelOf().loadVideoList(activity.videoIdOf())
    }
}
