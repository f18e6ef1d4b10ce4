/*
 * Wraps a single nullable bonus value, kept as a string.
 */
package com.example.libHome.bean

data class RewardAdBean(
    val bonus: String?
)
