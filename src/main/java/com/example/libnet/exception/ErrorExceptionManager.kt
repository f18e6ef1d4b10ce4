/*
 * Turns any thrown error into an ApiException. API errors are copied, can show a toast, and for
 * code 401 emit AppSettingsManager's signal. No-network errors always toast the localized
 * no-network string. Anything else becomes code 1000 and shows no toast.
 */
package com.example.libnet.exception

import app.toast.ToastUtils
import app.resource.StringIds
import com.blankj.utilcode.util.ActivityUtils
import com.example.uilibrary.manager.AppSettingsManager

object ErrorExceptionManager {

    fun handlerException(e: Throwable, showError: Boolean=true): ApiException {
        val ex: ApiException?
        if (e is ApiException) {
            // The copy keeps only the code and message; the original exception is not attached as
            // cause.
            ex = ApiException(e.errCode, e.errMsg)
            if (showError) {
                ToastUtils.show("${ex.errMsg}")
            }
            if (ex.errCode == ERROR.LOGIN_ERROR.code) {
                AppSettingsManager.emitSignal()
            }
            return ex
        } else if (e is NoNetWorkException) {
            ex = ApiException(e.errCode, e.errMsg)
            val noNetStr = ActivityUtils.getTopActivity().getString(StringIds.str_no_net_work)
            ToastUtils.show(noNetStr)
            return ex
        } else {
            // For example, IllegalStateException("bad") gives code 1000 with errMsg "bad". A
            // throwable with a null or empty message takes ERROR.UNKNOWN's message instead. Both
            // keep the throwable as cause.
            if (!e.message.isNullOrEmpty()) {
                ex = ApiException(ERROR.UNKNOWN.code, e.message, e)
            } else {
                ex = ApiException(ERROR.UNKNOWN,e)
            }
        }
        return ex
    }
}
