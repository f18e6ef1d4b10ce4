/*
 * Holds nullable client and identifier fields for one user; any may be null.
 */
package com.example.libHome.bean

data class EventUserData(
    val client_ip_address: String?,
    val client_user_agent: String?,
    val external_id: String?,
    val fbc: String?,
    val fbp: String?,
    val sc_click_id: String?,
    val click_id: String?,
    val sc_cookie1: String?
)
