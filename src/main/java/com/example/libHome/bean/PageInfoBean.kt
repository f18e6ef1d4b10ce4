package com.example.libHome.bean

/**
 * Every field defaults to null, so PageInfoBean() with no arguments is valid.
 */
data class PageInfoBean(
    val use_benefit_bonus: Int? = null,
    val playlet_id: String? = null,
    val episode_id: String? = null
)
