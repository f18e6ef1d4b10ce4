/*
 * Pairs an optional GeneralBenefit with a title and a non-null Int type.
 */
package com.example.libHome.bean

data class RewardEntry(
    val bean:GeneralBenefit?,
    val title:String?,
    val type: Int
)
