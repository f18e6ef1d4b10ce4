package com.example.libHome.bean

/**
 * amount is kept as a String, and every field may be null.
 */
data class OrderBean(
    val id: String?,
    val transaction_id: String?,
    val product_id: String?,
    val amount: String?,
    val status: String?,
    val payment_getway: String?
)
