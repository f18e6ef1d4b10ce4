/*
 * Holds one product record in a data class of read-only fields; only price is non-nullable, and
 * the rest may be null.
 */
package com.example.libHome.bean

data class ProductBean(
    val id: String?,
    val price: Int,
    val coin: String?,
    val present: String?,
    val google_code: String?,
    val percent: String?,
    val priority: String?,
    val bonus: String?,
    val present_currency: String?,
    val unlock_episode_count: String?,
    val original_bonus: String?,
    val lang: String?,
    val benefit_bonus: String?
)
