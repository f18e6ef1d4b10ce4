/*
 * Holds the single Retrofit instance used to create API services. Requests pass through the
 * header, version and logging interceptors, and Moshi parses bodies with
 * SafeKotlinJsonAdapterFactory first. Everything is built when the object is first accessed.
 */
package com.example.libnet.manager

import android.util.Log
import com.example.libnet.VersionInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object HttpManager {

    /**
     * Must stay declared above mRetrofit, because initOkHttpClient reads it during object
     * initialization.
     */
    private val version = "dra" //版本号

    /**
     * SafeKotlinJsonAdapterFactory is asked first. KotlinJsonAdapterFactory, added last, becomes
     * the nextAdapter it delegates to for writing and for non-object JSON.
     */
    val moshi by lazy {
        Moshi.Builder()
            .add(SafeKotlinJsonAdapterFactory())              // 安全构造器
            .addLast(KotlinJsonAdapterFactory())                      // Kotlin 支持
            .build()
    }

    /**
     * The base URL comes from the api.base.url system property, falling back to the default when
     * it is unset. Building this forces the lazy moshi.
     */
    private val mRetrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", "https://api.app.example/"))
        .client(initOkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    //初始化 OkHttpClient
    private fun initOkHttpClient(): OkHttpClient {
        // Interceptors run in insertion order: headers are set, then api_version in the URL is
        // replaced, then the request is logged.
        val okHttpClientBuilder = OkHttpClient.Builder().apply {
            // 超时均为 50 分钟
            connectTimeout(50, TimeUnit.MINUTES)
            readTimeout(50, TimeUnit.MINUTES)
            writeTimeout(50, TimeUnit.MINUTES)
            //请求头拦截器
            addInterceptor(NetHeaderInterceptor())
            //版本号拦截器
            addInterceptor(VersionInterceptor(version))
            //网络请求日志拦截器
            addInterceptor(HttpLoggingInterceptor { message ->
                Log.i("okHttp", "msg: $message")
            }.apply {
                // 日志级别为 NONE，不输出日志
                setLevel(HttpLoggingInterceptor.Level.NONE)
            })
        }
        return okHttpClientBuilder.build()
    }

    //创建Api实例
    fun <T> created(apiServer: Class<T>): T {
        // Each call returns a new Retrofit proxy for the given service interface, sharing this
        // client and converter.
        return  mRetrofit.create(apiServer)
    }


}
