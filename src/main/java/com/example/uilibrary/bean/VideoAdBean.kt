/*
 * Carries one video ad result as four nullable fields.
 */
package com.example.uilibrary.bean

data class VideoAdBean(
    val ad_revenue_record_id: Int?,
    val reward_beans: String?,
    val is_report: Int?,
    val is_unlock: Int?
)
