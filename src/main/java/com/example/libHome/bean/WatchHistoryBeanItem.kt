/*
 * Holds one watch-history record with its playlet, latest episode, last view time and stats; every
 * field is nullable, and only select can change after construction.
 */
package com.example.libHome.bean

data class WatchHistoryBeanItem(
    val alias_id: String?,
    val id: String?,
    val latest_episode_id: Int?,
    val latest_episode_idx: Int?,
    val latest_view_at: Long?,
    val playlet: PlayletBean?,
    val playlet_id: String?,
    val updated_at: String?,
    val view_stat: ViewStatBean?,
    var select: Boolean? = false,
)
