/*
 * Mutable holder of profile fields sent on save; unset fields stay null.
 */
package com.example.libHome.me

data class UpdateInfoBody(
    var nickname: String? = null,
    var email: String? = null,
    var avatar_image_id: String? = null,
)
