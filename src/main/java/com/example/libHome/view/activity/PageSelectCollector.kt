/*
 * Jumps the activity's view pager to the position in each emitted episode-selected event, with no
 * smooth scroll animation.
 */
package com.example.libHome.view.activity

import app.util.EpisodeSelectedEvent
import kotlinx.coroutines.flow.FlowCollector

class PageSelectCollector(private val activity: IAAVideoActivity) : FlowCollector<EpisodeSelectedEvent> {

    override suspend fun emit(value: EpisodeSelectedEvent) {
        selectPage(value)
    }

    private suspend fun selectPage(event: EpisodeSelectedEvent) {
        activity.binding.viewPager.setCurrentItem(event.position, false)
    }
}
