/*
 * Pairs a nullable Int bonus with its award_date, kept as a nullable string.
 */
package com.example.libHome.bean

data class RewardDayInfo(
    val bonus: Int?,
    val award_date: String?
)
