/*
 * Holds one benefit's progress and claim state, and derives whether it awaits claiming.
 */
package com.example.libHome.bean

data class GeneralBenefit constructor(
    val bonus: Int?,
    var finish_num: Int?,
    val group: Int?,
    val id: Int?,
    val interval: Int?,
    var is_claim: Int?,
    val max: Int?,
    val name: String?,
    val need_finish_num: Int?,
    val next_begin_time: Int?,
    val title: String?,
    val weekly_finish_num: Int?
) {
    //未领取且进度已达上限，需要领取
    fun isNeedClaim(): Boolean {
        // For example, is_claim 0, finish_num 5 and max 5 gives true; finish_num and max both null
        // also count as equal.
        return (is_claim != null && is_claim == 0 && finish_num == max)
    }
}
