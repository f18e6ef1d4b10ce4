/*
 * Holds a question's id and title, either of which may be null.
 */
package com.example.libHome.bean

data class QuestionBean(
    val id: String?,
    val title: String?
)
