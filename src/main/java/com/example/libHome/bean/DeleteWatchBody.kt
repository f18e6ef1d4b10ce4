/*
 * Carries view_record_ids, a list that may itself be null and may hold null ids.
 */
package com.example.libHome.bean

data class DeleteWatchBody(
    val view_record_ids: List<String?>?
)
