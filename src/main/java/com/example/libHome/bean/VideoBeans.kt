/*
 * Converts a hex string to binary digits, e.g. "a" becomes "1010".
 */
package com.example.libHome.bean

fun hexToBinary(hexString: String): String {
    return java.lang.Long.toBinaryString(java.lang.Long.parseLong(hexString, 16))
}
