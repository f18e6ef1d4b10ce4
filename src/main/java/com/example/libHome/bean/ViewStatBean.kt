/*
 * Holds a latest episode's index and id, both as nullable strings.
 */
package com.example.libHome.bean

data class ViewStatBean(
    val latest_episode_idx: String?,
    val latest_episode_id: String?
)
