/*
 * One history entry that nests an UnLockEpisode and an UnlockPlayletBean, with amount and
 * created_at kept as strings.
 */
package com.example.libHome.bean

data class UnLockHistoryList(
    val amount: String?,
    val created_at: String?,
    val episode: UnLockEpisode?,
    val playlet: UnlockPlayletBean?
)
