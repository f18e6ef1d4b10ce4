/*
 * Check-in data; only list, a string-keyed map of SignDayBean entries, is non-null.
 */
package com.example.libHome.bean

data class SignInBean(
    val accumulated_check_in_days: Int?,
    val can_jump: Boolean?,
    val first_check_in_at: String?,
    val is_show: Boolean?,
    val jump_reward_bonus: Int?,
    val link: String?,
    val list: Map<String, SignDayBean>,
    val view_time: Int?
)
