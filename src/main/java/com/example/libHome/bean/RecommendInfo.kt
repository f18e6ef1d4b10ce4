/*
 * Holds a list of VideoBean items, with their total kept as a nullable string rather than a
 * number.
 */
package com.example.libHome.bean

data class RecommendInfo(val data: List<VideoBean>?, val total: String?)
