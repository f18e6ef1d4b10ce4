package com.example.libHome.bean

/**title : 主页视频分组*/
data class HomeData constructor(
    val id: String?,
    val style: Int,
    val title: String?,
    val background_image: String?,
    val items: MutableList<VideoBean>?
)
