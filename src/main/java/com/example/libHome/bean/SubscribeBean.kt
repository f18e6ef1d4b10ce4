/*
 * Subscription info with optional week, month and year SubscribeTimeBean entries, all nullable.
 */
package com.example.libHome.bean

data class SubscribeBean(
    val is_show_subscription: Boolean?,
    val subscription: SubscriptionBean?,
    val week: SubscribeTimeBean?,
    val month: SubscribeTimeBean?,
    val year: SubscribeTimeBean?
)
