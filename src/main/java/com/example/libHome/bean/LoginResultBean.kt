package com.example.libHome.bean

import android.content.Intent

/**
 * Groups the requestCode, resultCode and nullable Intent of an activity result into one value.
 */
data class LoginResultBean(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
