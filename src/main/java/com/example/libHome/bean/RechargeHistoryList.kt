/*
 * Holds one recharge record, with a non-null Int amount and a nullable created_at and quantity
 * kept as strings.
 */
package com.example.libHome.bean

data class RechargeHistoryList(
    val amount: Int,
    val created_at: String?,
    val quantity: String?,
)
