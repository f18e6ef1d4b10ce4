/*
 * Holds one snapshot of user fields as a data class, so equals, hashCode, toString and copy derive
 * from every constructor property.
 */
package com.example.uilibrary.bean

/**
 * is_iaa is the only var, so changing it after construction also changes equality and hash; bonus
 * and coin are non-null Strings, not numbers.
 */
data class UserInfoBean(
    val app: Int,
    val app_version: String?,
    val auto_unlock: Boolean,
    val avatar: String?,
    val benefit_bonus_send_times: Int?,
    val birthday: String?,
    val bonus: String,
    val coin: String,
    val country_code: String?,
    val created_at: String?,
    val email: String?,
    val guest_id: Int,
    val id: String?,
    val identity_code: String?,
    val is_claim_exclusive: Boolean?,
    val is_first_recharge: Boolean?,
    val language: Int,
    val last_active_device: String?,
    val last_login_at: String?,
    val last_login_ip: String?,
    val nickname: String?,
    val phone_os_version: Int,
    val platform: Int,
    val sex: Int,
    val socialite_id: Int,
    val status: Int,
    var is_iaa: Int,
    val is_open_withdrawal: Boolean,
    val iaa_h5_url: String?,
    val beans: String?,
    val withdrawal_ratio: Int?,
    val third_party_ad_url: String?,
    val third_party_ad_image_url: String?
)
