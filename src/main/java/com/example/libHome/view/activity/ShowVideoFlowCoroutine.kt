/*
 * Emits true on VideoActivity's vipFlow, so it must run in a coroutine.
 */
package com.example.libHome.view.activity

 internal suspend fun showVideoFlowCoroutine() {
    VideoActivity.vipFlow.emit(true)
}
