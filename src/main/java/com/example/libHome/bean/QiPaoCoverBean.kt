/*
 * Holds a url that may be null and required integer width and height.
 */
package com.example.libHome.bean

data class QiPaoCoverBean(
        val url: String?,
        val width: Int,
        val height: Int
)
