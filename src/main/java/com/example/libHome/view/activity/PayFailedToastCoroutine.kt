/*
 * After a 300 ms pause, toasts the pay-failed text. RewardStateCollector launches this on a failed
 * state.
 */
package com.example.libHome.view.activity

import app.resource.StringIds
import app.toast.toast
import kotlinx.coroutines.delay

 internal suspend fun payFailedToastCoroutine(activity: IAAVideoActivity) {
    delay(300)
    val string = activity.getString(StringIds.str_pay_failed)
    string.toast()
}
