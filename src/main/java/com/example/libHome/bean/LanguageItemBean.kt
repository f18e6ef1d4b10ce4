package com.example.libHome.bean

/**
 * Both fields are non-null, unlike the other beans in this package.
 */
data class LanguageItemBean(
    val languageCode: String,
    val title: String
)
