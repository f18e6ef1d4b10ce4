/*
 * Wraps an optional PayLoadBean, so callers must handle a null payload.
 */
package com.example.libHome.bean

data class ServerMessageBean(
    val payload: PayLoadBean?,
)
