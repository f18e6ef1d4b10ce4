/*
 * Error codes paired with messages. ApiException and NoNetWorkException copy both, and
 * ErrorExceptionManager compares against LOGIN_ERROR's code.
 */
package com.example.libnet.exception

/**
 *  1000	未知错误
 *  1002   网络错误
 *  1006   网络连接超时
 *  401    身份失效
 *
 */
enum class ERROR(val code:Int,val errMsg: String) {
    UNKNOWN(1000,""),
    NETWORK_ERROR(1002,""),
    TIMEOUT_ERROR(1006,""),
    LOGIN_ERROR(401,"Login Error")
}
