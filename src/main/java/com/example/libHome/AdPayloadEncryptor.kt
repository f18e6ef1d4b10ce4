/*
 * Serializes one ad-revenue event to JSON and encrypts it with an embedded RSA public key,
 * returning Base64 text for the payload field of ApiService.handleAdRevenue. The JSON is built,
 * logged, turned into bytes and encrypted as a single RSA/PKCS1 block, so the whole JSON must fit
 * in one block.
 */
package com.example.libHome

import android.util.Log
import com.example.uilibrary.manager.UserDataManager
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import kotlin.random.Random
import org.json.JSONObject

object AdPayloadEncryptor {

    /** Builds the ad revenue payload and encrypts it with the server's RSA public key. */
    fun generatePayload(
        adUnitId: String?,
        revenue: Double?,
        revenuePrecision: String?,
        placement: String?,
        networkName: String?
    ): String {

        val data = JSONObject().apply {

            // Unix time in seconds, not milliseconds.
            put("ts", System.currentTimeMillis() / 1000)

            // Six-digit nonce drawn from 100000 to 999999 inclusive.
            put("nonce", (100000..999999).random(Random).toString())

            put("user_id", UserDataManager.userInfo?.id.orEmpty())

            // org.json drops a key whose value is null, so null arguments here leave that field
            // out entirely.
            put("ad_unit_id", adUnitId)

            put("revenue", revenue)

            put("revenue_precision", revenuePrecision)

            // Unlike the other arguments, a null placement is sent as an empty string, so this key
            // is always present.
            put("placement", placement ?: "")

            put("network_name", networkName)

        }
        Log.d("adMaxLog", "generatePayload: $data")

        val jsonStr = data.toString()

        //-----RSA
        val publicKeyBase64 =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuSv2r2T1H7K3dETjAS+yWVGhbuCajA4S6zNhE5WPNepSC3F4UbNBEnFS+LLVM+TRxXB5tH/rhdcgwXy3gdOqJgEFy18MSKhOp7WR62Ubzl306UcuQtZ7XACJMGsKXL9tuzl/91hBQ0p/c7DpdFDezRABn7NRYqn2HmXiupxfJiiLApMsgnKbJWLuYhfvRcHhhpqcr3XzFiRrFdy+sBJW6S76kdTSUsQyPPitRz5EyD5GEINAOR7ZCEzE3hvPDcCJmnXQooAnHS+BhR+jonHJsI+4QZpXyZYeV9OACxUYsKy5Bioq+vsefL30i3/CuLuul+FWNkodLvcoT8S+oRGaNQIDAQAB"
        val keySpec =
            X509EncodedKeySpec(Base64.getDecoder().decode(publicKeyBase64))
        val publicKey =
            KeyFactory.getInstance("RSA")
                .generatePublic(keySpec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)

        // PKCS#1 v1.5 padding lets one block carry at most the modulus size minus 11 bytes; longer
        // JSON makes doFinal throw.
        val encryptedBytes = cipher.doFinal(jsonStr.toByteArray())
        return Base64.getEncoder().encodeToString(encryptedBytes)
    }
}
