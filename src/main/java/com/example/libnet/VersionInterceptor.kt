/*
 * Rewrites each request URL by replacing every occurrence of the text api_version with the
 * configured version, then passes the request on. For example, with version dra, /api_version/user
 * becomes /dra/user.
 */
package com.example.libnet

import okhttp3.Interceptor
import okhttp3.Response

class VersionInterceptor(
    private val version: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url.toString()
        //替换
        val url2 = url.replace("api_version", version)
        request = request.newBuilder().url(url2).build()
        return chain.proceed(request)
    }
}
