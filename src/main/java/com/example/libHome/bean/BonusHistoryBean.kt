/*
 * Pairs a list of BonusHistoryList entries, which may be null, with a non-null has_next flag.
 */
package com.example.libHome.bean

data class BonusHistoryBean(
    val list: List<BonusHistoryList>?,
    val has_next: Boolean
)
