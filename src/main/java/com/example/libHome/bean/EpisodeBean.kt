/*
 * Holds one episode record as an immutable data class. Every field is nullable, so missing values
 * arrive as null instead of stopping construction.
 */
package com.example.libHome.bean

data class EpisodeBean(
    val content: String?,
    val content_path: String?,
    val content_updated_at: Any?,
    val cover: String?,
    val created_at: String?,
    val deleted_at: Any?,
    val id: Int?,
    val idx: Int?,
    val is_released: Int?,
    val next_id: Int?,
    val playlet_id: Int?,
    val prev_id: Int?,
    val released_at: String?,
    val status: Boolean?,
    val title: String?,
    val updated_at: String?,
    val word_count: Int?
)
