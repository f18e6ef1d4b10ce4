package com.example.libHome.bean

/**
 * 短剧统计数据
 */
data class StatBean(
    val created_at: String?,
    val faker_like_num: Int?,
    val faker_view_num: Int?,
    val id: Int?,
    val like_num: Int?,
    val playlet_id: Int?,
    val pv: Int?,
    val updated_at: String?,
    val view_num: Int?
)
