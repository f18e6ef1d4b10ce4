/*
 * Holds one episode entry: idx, price, cover, content and subtitle_path.
 */
package com.example.libHome.bean

data class VideoListBean(
    val id: String?,
    val idx: Int,
    val price: String?,
    val playlet_id: String?,
    val cover: String?,
    val content: String?,
    val subtitle_path: String?
)
