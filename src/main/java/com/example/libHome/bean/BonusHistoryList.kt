/*
 * Holds one bonus record; every field is a nullable string except status, a non-null Int.
 */
package com.example.libHome.bean

data class BonusHistoryList(
    val id: String?,
    val bonus: String?,
    val expired_at: String?,
    val created_at: String?,
    val description: String?,
    val status: Int,
    val renew_coin: String?
)
