package com.example.libHome.bean

/**
 * Holds one day's sign-in data: its bonus, date, day number, check-in state and ad bonus, all
 * nullable, so callers must handle missing values.
 */
data class SignDayBean(
    val bonus: Int?,
    val check_in_date: String?,
    val day: Int?,
    val is_check_in: Int?,
    val reward_ad_bonus: Int?
)
