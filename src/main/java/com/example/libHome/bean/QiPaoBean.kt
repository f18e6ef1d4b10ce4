/*
 * Pairs a nested QiPaoCoverBean, a link and a required activity_type Int.
 */
package com.example.libHome.bean

data class QiPaoBean(
    val expired_at: String?,
    val cover: QiPaoCoverBean?,
    val link:String?,
    val activity_type: Int
)
