/*
 * Holds one video entry's fields, all nullable and mostly strings, plus nested PlayletBean and
 * EpisodeBean objects.
 */
package com.example.libHome.bean

data class VideoBean(
    val id: String?,
    val playlet_id: String?,
    val cover: String?,
    val title: String?,
    val summary: String?,
    val serial_status: String?,
    val view_num: String?,
    val first_episode_id: String?,
    val updated_episode: String?,
    val image: String?,
    val playlet: PlayletBean?,
    val episode: EpisodeBean?
)
