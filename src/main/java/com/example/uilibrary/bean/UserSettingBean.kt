/*
 * Pairs a nullable SplashBean with an Int is_reattribute in one value holder.
 */
package com.example.uilibrary.bean

data class UserSettingBean(
    val splash: SplashBean?,
    val is_reattribute :Int
)
