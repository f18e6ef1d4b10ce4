/*
 * Holds a video's detail fields; only like_num is mutable, and updateNum changes it by one and
 * returns it formatted for display.
 */
package com.example.libHome.bean

import app.toast.formatCount
import app.toast.toCount

data class VideoInfoBean(
    val id: String?,
    val cover: String?,
    val title: String?,
    val serial_status: Int,
    val summary: String?,
    val view_num: String?,//浏览量
    var like_num: String?,//点赞数
    val is_collected: Boolean,//是否收藏
    val free_episode: String?,//免费集数
    val episode_count: String?,//总集数
    val updated_episode: Int//最新一集
) {
    fun updateNum(isAdd: Boolean): String {
        if (isAdd) {
            like_num = (like_num.toCount() + 1).toString()
        } else if (like_num.toCount() != 0) {
            // The decrement is skipped at zero, so a zero count stays zero rather than becoming
            // -1.
            like_num = (like_num.toCount() - 1).toString()
        }
        return like_num.formatCount()
    }
}
