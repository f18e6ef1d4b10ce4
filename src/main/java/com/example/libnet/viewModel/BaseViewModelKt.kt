/*
 * Extensions that create API instances through HttpManager and let callers chain onSuccess,
 * onError and onComplete on a NetWorkResult, where only the matching branch runs.
 */
package com.example.libnet.viewModel

import com.example.libnet.exception.ApiException
import com.example.libnet.manager.HttpManager
import com.example.libnet.result.NetWorkResult

/**
 * NetWorkResult 的链式回调扩展，仅在结果类型匹配时执行 action
 */

fun <T> Class<T>.createdApi(): T {
    return HttpManager.created(this)
}

fun <T> NetWorkResult<T>.onSuccess(action: (T) -> Unit): NetWorkResult<T> {
    if (this is NetWorkResult.Success<T>) {
        action(this.data)
    }
    // Returning the receiver unchanged lets the next handler in the chain inspect the same result.
    return this
}

fun <T> NetWorkResult<T>.onError(action: (ApiException) -> Unit): NetWorkResult<T> {
    if (this is NetWorkResult.Error) {
        action(this.exception)
    }
    return this
}

fun <T> NetWorkResult<T>.onComplete(action: () -> Unit): NetWorkResult<T> {
    if (this is NetWorkResult.Complete) {
        action()
    }
    return this
}
