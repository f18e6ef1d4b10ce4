package com.example.libHome.bean

import java.math.BigInteger

data class VideoLockBean(
    val price: String?,
    val unlock_status: String?,
    val content: String?,
    val subtitle_path: String?
) {

    // Index of the first locked ('0') bit in the hex unlock mask, -1 if none, 0 if the mask can't be parsed
    fun getUnLockNum(): Int {
        return try {
            // Null becomes "null" and fails to parse. Leading zeros are dropped: "f7" gives 4, but
            // "0f" gives -1.
            val binary = BigInteger(unlock_status.toString(), 16).toString(2)
            binary.indexOfFirst {
                it == '0'
            }
        } catch (t: Throwable) {
            0
        }
    }
}
