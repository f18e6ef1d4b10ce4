/*
 * Adds a fixed set of client headers to every request. The values are read from UserDataManager,
 * AppSettingsManager and VpnDetector each time a request passes, so changes such as a new token
 * apply to the next request. Headers.headersOf takes alternating names and values.
 */
package com.example.libnet.manager

import app.common.FlagUtils
import okhttp3.Headers.Companion.headersOf
import app.util.VpnDetector
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class NetHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //构建
        val requestBuilder = request.newBuilder()
        //配置请求头
        val headers = Headers.headersOf(
            "Authorization","${UserDataManager.token}",
            "x-version","1.1.5",
            "x-platform","android",
            "x-udid","${UserDataManager.getAndroidId()}",
            "x-lang", AppSettingsManager.getNormalizedLanguage(),
            "x-device","${UserDataManager.getUserAgent()}",
            "x-system-region",UserDataManager.getSystemCountry(),
            "x-system-lang",UserDataManager.getSystemLanguage(),
            "x-firebase-token","${UserDataManager.deviceId}",
            "x-vpn","${FlagUtils.toFlag(VpnDetector.isVpnActive())}",
        )
        //配置到请求
        val newRequest = requestBuilder.headers(headers).url(request.url).build()
        //返回
        return chain.proceed(newRequest)
    }
}
