/*
 * Holds feedback question, content, contact and image ids; only image_ids is non-null.
 */
package com.example.libHome.bean

data class FeedbackRequest constructor(
    val question_id:String?,
    val content:String?,
    val contact:String?,
    val image_ids:MutableList<String>,
)
