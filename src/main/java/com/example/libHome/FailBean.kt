/*
 * Groups a nullable id, error text and error code into one value.
 */
package com.example.libHome

data class FailBean(
    val id: String?,
    val error: String?,
    val errorCode: String?
)
