/*
 * Wraps an API call: a body code other than 200 becomes an ApiException and joins the same error
 * path as thrown failures, which ErrorExceptionManager turns into a code and message for onError.
 */
package com.example.libnet.response

import com.example.libnet.exception.ApiException
import com.example.libnet.exception.ErrorExceptionManager
import kotlinx.coroutines.CancellationException

/** The body of every API answer: a status code, a message and the data. */
data class BaseResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
)

/** The body code of a successful answer; any other code is an ApiException. */
const val SUCCESS_CODE = 200

/**
 * Runs one request: onSuccess (or onError) first, then onComplete, all on the caller's
 * dispatcher. Returns the data, or null on error.
 */
suspend fun <T> requestFlow(
    block: suspend () -> BaseResponse<T>,
    onError: ((Int, String?) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    showError: Boolean = true,
    onSuccess: ((T?) -> Unit)? = null
): T? {
    try {
        val response = block()
        if (response.code != SUCCESS_CODE) throw ApiException(response.code, response.msg)
        // An exception thrown by onSuccess is caught below and reported through onError, and null
        // is returned.
        onSuccess?.invoke(response.data)
        return response.data
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still cancels the caller instead of being reported as
        // an error; onComplete still runs.
        throw e
    } catch (e: Throwable) {
        val ex = ErrorExceptionManager.handlerException(e, showError)
        onError?.invoke(ex.errCode, ex.errMsg)
        return null
    } finally {
        onComplete?.invoke()
    }
}
