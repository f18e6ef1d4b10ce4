/*
 * Holds one event record with all fields nullable. Several fields are var, so they can be set
 * after construction, and the Any? fields take values of any type.
 */
package com.example.libHome.bean

data class EventInfoBean(
    var action_source: String?,
    val deeplink_value: String?,
    var event_id: String?,
    var event_name: String?,
    val event_source_url: String?,
    var event_time: Any?,
    val package_id: String?,
    val pixel_source: String?,
    val subject: Int?,
    val user_data: EventUserData?,
    var app_data: Any?,
    var event: String?,
    var timestamp: String?,
    var custom_data: Any?,
    var properties: Any?,
    var snap: Any?
)
