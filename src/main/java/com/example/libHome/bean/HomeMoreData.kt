/*
 * Wraps a nullable list of VideoBean items, so a null list is a separate case from an empty one.
 */
package com.example.libHome.bean

data class HomeMoreData(
    val list: List<VideoBean>?
)
