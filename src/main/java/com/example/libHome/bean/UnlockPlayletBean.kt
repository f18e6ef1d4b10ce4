/*
 * Carries only the nullable title that each UnLockHistoryList entry nests as its playlet.
 */
package com.example.libHome.bean

data class UnlockPlayletBean(
    val title: String?
)
