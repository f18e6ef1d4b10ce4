/*
 * Holds a product id, an expiry string and a description, each nullable.
 */
package com.example.libHome.bean

data class SubscriptionBean(
    val product_id: String?,
    val expired_at: String?,
    val desc: String?,
)
