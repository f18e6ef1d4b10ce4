/*
 * Emits true on HomeFragment's events flow, so it must run in a coroutine.
 */
package com.example.libHome.view.activity

import com.example.libHome.home.HomeFragment

 internal suspend fun showPlayletFlowCoroutine() {
    HomeFragment.events.emit(true)
}
