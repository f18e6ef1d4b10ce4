/*
 * One page of history entries where the list and its items may be null but has_next may not.
 */
package com.example.libHome.bean

data class UnLockHistoryBean(
    val list: MutableList<UnLockHistoryList?>?,
    val has_next: Boolean
)
