/*
 * Moves the activity's view pager forward one page on every emission, whatever the emitted Boolean
 * is.
 */
package com.example.libHome.view.activity

import kotlinx.coroutines.flow.FlowCollector

class NextPageCollector(private val activity: IAAVideoActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        goToNextPage(value)
    }

    private suspend fun goToNextPage(value: Boolean) {
        activity.binding.viewPager.apply {
            setCurrentItem(currentItem + 1)
        }
    }
}
