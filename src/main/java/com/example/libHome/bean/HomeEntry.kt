/*
 * Holds one home-screen entry: a style code, an optional title, a single VideoBean or a list, and
 * a showMore flag that defaults to false.
 */
package com.example.libHome.bean

data class HomeEntry(
    val style: Int,
    val title: String?,
    val bean: VideoBean? = null,
    val data: List<VideoBean>? = null,
    val background_image: String? = null,
    val position_id: String? = null,
    val showMore: Boolean = false
)
