/*
 * Exception carrying a numeric code and message, taken either from an ERROR entry or given
 * directly. The optional cause is passed to Exception.
 */
package com.example.libnet.exception

open class ApiException : Exception {

    var errCode: Int
    var errMsg: String?

    constructor(error: ERROR, e: Throwable?=null) : super(e) {
        errCode = error.code
        errMsg = error.errMsg
    }

    constructor(code: Int, msg: String?, e: Throwable?=null) : super(e) {
        this.errCode = code
        this.errMsg = msg
    }
}
