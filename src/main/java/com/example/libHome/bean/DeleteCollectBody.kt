/*
 * Carries playletshelf_ids, a list that may itself be null and may hold null ids.
 */
package com.example.libHome.bean

data class DeleteCollectBody(
    val playletshelf_ids: List<String?>?
)
