/*
 * Describes a welfare channel: display settings, title icon and a nullable list of channel items.
 */
package com.example.libHome.bean

data class WelfareChannelBean(
    val guide_mode: Int?,
    val is_show: Int?,
    val methods: List<WelfareChannelItem>?,
    val title_icon: String?
)
