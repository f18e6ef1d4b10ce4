/*
 * An IOException, so it can be thrown from OkHttp interceptors. ErrorExceptionManager turns it
 * into an ApiException with the same code and message.
 */
package com.example.libnet.exception

import java.io.IOException

class NoNetWorkException : IOException {

    var errCode: Int
    var errMsg: String

    constructor(error: ERROR, e: Throwable?=null) : super(e) {
        errCode = error.code
        errMsg = error.errMsg
    }
}
