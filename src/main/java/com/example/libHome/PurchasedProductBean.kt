/*
 * Holds one purchase: product, quantity, token, translation and user ids.
 */
package com.example.libHome

data class PurchasedProductBean(
    val productId: String?,
    val quantity: Int,
    val purchaseToken: String?,
    val translationId: String?,
    val userId: Int?
)
