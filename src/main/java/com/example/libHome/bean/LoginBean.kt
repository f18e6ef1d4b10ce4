package com.example.libHome.bean

/**
 * expires_in is held as a String, not a number; only is_guest is non-null.
 */
data class LoginBean(
    val access_token: String?,
    val token_type: String?,
    val expires_in: String?,
    val expired_at: String?,
    val iso_expired_at: String?,
    val is_guest: Boolean
)
