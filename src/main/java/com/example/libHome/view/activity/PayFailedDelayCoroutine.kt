/*
 * Waits 300 ms, then shows the pay-failed text from the activity's resources as a toast.
 */
package com.example.libHome.view.activity

import app.resource.StringIds
import app.toast.toast
import kotlinx.coroutines.delay

 internal suspend fun payFailedDelayCoroutine(activity: IAAVideoActivity) {
    delay(300)
    val string = activity.getString(StringIds.str_pay_failed)
    string.toast()
}
