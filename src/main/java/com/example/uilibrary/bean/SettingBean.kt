/*
 * Answers, for each numbered ad position, whether the adverts list contains an entry with that
 * position. Every show method scans adverts for the first match and returns true if one exists. A
 * null or empty list makes all of them false, and max_show_times and ad_type are never read.
 */
package com.example.uilibrary.bean

data class SettingBean(
    val first_purchase_countdown: Int,
    val languages: List<String>,
    val ad_countdown: Int,
    val is_iaa: Int?,

    var iaa_reattribute: Int,
    val adverts: List<AdVertBean>?
){

    fun showCollectAd(): Boolean{
        // If adverts holds only position 3, this returns false while showHistoryAd returns true;
        // duplicate entries for a position change nothing.
        return adverts?.firstOrNull { it.position == 2 } != null
    }
    fun showHistoryAd(): Boolean{
        return adverts?.firstOrNull { it.position == 3 } != null
    }
    fun showMeAd(): Boolean{
        return adverts?.firstOrNull { it.position == 4 } != null
    }
    fun showVideoAd(): Boolean{
        return adverts?.firstOrNull { it.position == 5 } != null
    }
    fun showRewardAd(): Boolean{
        return adverts?.firstOrNull { it.position == 6 } != null
    }
    fun showUnlockAd(): Boolean{
        return adverts?.firstOrNull { it.position == 7 } != null
    }
    fun showVipRecharge(): Boolean{
        return adverts?.firstOrNull { it.position == 8 } != null
    }

    fun showVideoTimeAd(): Boolean{
        return adverts?.firstOrNull { it.position == 9 } != null
    }
    fun showVideoBackAd(): Boolean{
        return adverts?.firstOrNull { it.position == 10 } != null
    }

    fun showScreenAd(): Boolean{
        return adverts?.firstOrNull { it.position == 1 } != null
    }
}
