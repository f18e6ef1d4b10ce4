/*
 * Describes one welfare channel item: icon, link, remark, default marker and reward bonus percent.
 */
package com.example.libHome.bean

data class WelfareChannelItem(
    val icon: String?,
    val is_default: Int?,
    val link: String?,
    val remark: String?,
    val reward_bonus_percent: Int?
)
