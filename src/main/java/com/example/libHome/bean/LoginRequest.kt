package com.example.libHome.bean

/**
 * Both fields are nullable, so a request may carry either one as null.
 */
data class LoginRequest(
    val social_type: String?,
    val access_token: String?
)
