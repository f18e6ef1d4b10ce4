/*
 * Signals a finished payment by emitting true on VideoActivity.payFlow.
 */
package com.example.libHome.view.activity

 internal suspend fun paySuccessCoroutine() {
    VideoActivity.payFlow.emit(true)
}
