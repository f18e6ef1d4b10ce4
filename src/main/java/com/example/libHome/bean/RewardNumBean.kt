/*
 * Holds one non-null Int, is_wait_claim, so it always has a value.
 */
package com.example.libHome.bean

data class RewardNumBean(
    val is_wait_claim: Int
)
