/*
 * Returns whether a bonus may be claimed, and clears HomeDataHolder.product whenever it refuses.
 */
package com.example.libHome.view.activity

import com.example.libHome.HomeDataHolder
import com.example.uilibrary.manager.UserDataManager

object BonusGate {
fun canClaimBonus(): Boolean {
    // With no user info the limit is 0; a limit of 3 refuses, while 2 passes.
    val limit = UserDataManager.userInfo?.benefit_bonus_send_times ?: 0
    if (limit > 2) {
        HomeDataHolder.product = null
        return false
    }
    if (UserDataManager.getDailyAdCount() > 5) {
        HomeDataHolder.product = null
        return false
    }
    return true
}
}
