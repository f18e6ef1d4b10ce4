/*
 * Base ViewModel that runs a BaseResponse call through requestFlow in viewModelScope and reports
 * outcomes to a caller lambda invoked on NetWorkResult receivers.
 */
package com.example.libnet.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.libnet.exception.ApiException
import com.example.libnet.response.BaseResponse
import com.example.libnet.response.requestFlow
import com.example.libnet.result.NetWorkResult
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    fun <T> netRequest(
        action: suspend () -> BaseResponse<T>,
        result: (NetWorkResult<T?>.() -> Unit)? = null,
        showError: Boolean = true
    ) {
        // The request is cancelled along with the ViewModel when it is cleared.
        viewModelScope.launch {
            // Error, completion and success callbacks each wrap their outcome as Error,
            // Complete(true) or Success; with a null result nothing is reported.
            requestFlow(
                action, { code, message ->
                    result?.invoke(NetWorkResult.Error(ApiException(code, message)))
                }, {
                    result?.invoke(NetWorkResult.Complete(true))
                }, showError
            ) { result?.invoke(NetWorkResult.Success(it)) }
        }
    }

    /** The same, with the result as a trailing lambda. */
    fun <T> netRequest(action: suspend () -> BaseResponse<T>, result: NetWorkResult<T?>.() -> Unit) =
        netRequest(action, result, true)
}
