/*
 * Waits 100 ms, closes the activity, then reopens the same video by its id.
 */
package com.example.libHome.view.activity

import app.home.list.VideoNavigator
import kotlinx.coroutines.delay

 internal suspend fun finishDelayedCoroutine(activity: IAAVideoActivity) {
    delay(100)
    activity.finish()
    VideoNavigator.reopen(activity.videoIdOf())
}
