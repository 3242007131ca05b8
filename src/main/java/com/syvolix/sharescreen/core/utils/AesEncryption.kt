/*
 * Encrypts UTF-8 text with AES/CBC/PKCS5Padding and returns it as Base64. It can also derive a
 * 16-character hex string from input plus the clock, which is sized to serve as this cipher's IV.
 */
package com.syvolix.sharescreen.core.utils

import android.util.Base64
import java.security.MessageDigest
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesEncryption {
    private const val FIXED_STRING = "dc4e190edd3408f0"

    fun encrypt(dataJson: String, key: String, iv: String): String {
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        val ivBytes = iv.toByteArray(Charsets.UTF_8)

        val secretKeySpec = SecretKeySpec(keyBytes, "AES")
        val ivParameterSpec = IvParameterSpec(ivBytes)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)

        // Base64.DEFAULT adds line breaks and a trailing newline, and a DEFAULT decode accepts
        // them.
        return Base64.encodeToString(cipher.doFinal(dataJson.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    }

    /**
     * The MD5 of data, FIXED_STRING and the epoch milliseconds gives 32 hex characters. Indices 8
     * until 24 keep 16 of them, which are 16 UTF-8 bytes, so the result changes with the clock.
     */
    fun getIvalue(data: String): String {
        val combinedString = data + FIXED_STRING + Date().time
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val digestBytes = messageDigest.digest(combinedString.toByteArray(Charsets.UTF_8))
            val hexDigest = bytesToHex(digestBytes)
            hexDigest.substring(8, 24)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun bytesToHex(bytes: ByteArray): String {
        // %02x keeps leading zeros, so each byte becomes exactly two lowercase hex characters, and
        // a negative byte is printed as its unsigned value.
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
