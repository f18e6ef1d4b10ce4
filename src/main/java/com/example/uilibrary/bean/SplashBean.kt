package com.example.uilibrary.bean

/**
 * 开屏广告
 */
data class SplashBean(
    val image: String?,
    val title: String?,
    val link: String?,
    val type: Int
)
