/*
 * Plain data holder for a set of codes, price, bonus and count fields, each of them nullable, so
 * any field may be absent.
 */
package com.example.libHome.bean

/**
 * Only name is a var, so it alone can be reassigned after construction, while equality and copy
 * cover every property.
 */
data class SubscribeTimeBean(
    val apple_code: String?,
    val benefit_bonus: Int?,
    val bonus: Int?,
    val coin: Int?,
    val google_code: String?,
    val id: Int?,
    val is_hot: Int?,
    val original_bonus: Int?,
    val percent: Int?,
    val present: Int?,
    val present_currency: Int?,
    val price: Int?,
    val priority: Int?,
    val unlock_episode_count: Int?,
    val sum_bonus: Int?,
    val daily_bonus: Int?,
    val google_sub_code:String?,

    var name: String?,

)
