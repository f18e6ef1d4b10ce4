/*
 * Holds update-check fields; the strings may be null, but the three booleans never are.
 */
package com.example.libHome.bean

data class AppUpdateInfoBean(
    val version_code: String?,
    val is_latest: Boolean,
    val force_upgrade: Boolean,
    val show_window: Boolean,
    val download_url: String?
)
