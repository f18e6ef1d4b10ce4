package com.example.uilibrary.bean

/**
 * One ad slot. Position picks where it shows; SettingBean checks it.
 */
data class AdVertBean(
    val position: Int, // 1=>开屏广告，2=>收藏， 3=>最近播放， 4=>我的-，5=>视频观看-， 6=>求片- ,7=>vip解锁弹窗， 8=>vip充值广告， 9=>视频时长广告， 10=>视频返回广告
    var max_show_times: Int,
    val ad_type: Int
)
