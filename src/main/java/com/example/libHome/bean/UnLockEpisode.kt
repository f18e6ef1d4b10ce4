/*
 * Wraps a single nullable idx, kept as a string rather than a number.
 */
package com.example.libHome.bean

data class UnLockEpisode(
    val idx: String?,
)
