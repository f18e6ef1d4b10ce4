/*
 * Holds one page of recharge records; a null list differs from an empty one, and the non-null
 * has_next flag reports whether another page exists.
 */
package com.example.libHome.bean

data class RechargeHistoryBean(
    val list: List<RechargeHistoryList>?,
    val has_next:Boolean,
)
