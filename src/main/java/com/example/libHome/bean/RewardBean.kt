/*
 * Groups two nullable GeneralBenefit lists, with daily-watching rewards kept apart from general
 * benefits.
 */
package com.example.libHome.bean

data class RewardBean(
    val Daily_Watching_Rewards: List<GeneralBenefit>?,
    val General_Benefits: List<GeneralBenefit>?
)
