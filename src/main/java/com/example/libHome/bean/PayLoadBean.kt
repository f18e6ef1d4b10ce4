package com.example.libHome.bean

/**
 * url is nullable and must be checked before use.
 */
data class PayLoadBean(
    val url: String?
)
