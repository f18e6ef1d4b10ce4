/*
 * Models a request's lifecycle as one of four states, so callers branch on Success data, Error
 * exception, Complete, or the shared Loading object.
 */
package com.example.libnet.result

import com.example.libnet.exception.ApiException

sealed class NetWorkResult<out T> {
    /**
     * 网络返回成功的网络结果
     */
    data class Success<T>(val data: T) : NetWorkResult<T>()

    /**
     * 网络返回错误的网络结果
     */
    data class Error(val exception: ApiException) : NetWorkResult<Nothing>()

    /**
     * 网络请求结束（无论成功或失败）
     */
    data class Complete(val complete: Boolean) : NetWorkResult<Nothing>()

    /**
     * 网络开始请求
     */
    object Loading : NetWorkResult<Nothing>()
}
