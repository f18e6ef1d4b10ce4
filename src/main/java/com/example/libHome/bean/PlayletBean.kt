/*
 * Holds one record's values in a data class with all fields nullable, so each read needs a null
 * check.
 */
package com.example.libHome.bean

/**
 * Only is_collected is var, and changing it alters equals and hashCode results.
 */
data class PlayletBean(
    val author: String?,
    val author_id: Int?,
    val category_id: Int?,
    val cover: String?,
    val episode_count: Int?,
    val first_episode_id: Int?,
    val free_episode: Int?,
    val id: Int?,
    var is_collected: Boolean?,
    val is_show: Int?,
    val language: String?,
    val last_episode_id: Int?,
    val online_status: Int?,
    val refreshed_at: String?,
    val serial_status: Int?,
    val stat: StatBean?,
    val summary: String?,
    val tags: List<Any?>?,
    val title: String?,
    val updated_at: String?,
    val updated_episode: Int?
)
