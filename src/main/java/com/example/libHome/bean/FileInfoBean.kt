/*
 * Pairs a nullable id with a nullable path for one file.
 */
package com.example.libHome.bean

data class FileInfoBean(
    val id:String?,
    val path:String?
)
