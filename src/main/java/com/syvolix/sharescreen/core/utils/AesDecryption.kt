/*
 * Decrypts Base64 text with AES in CBC mode and PKCS5 padding, reversing AesEncryption.encrypt
 * when given the same key and IV strings.
 */
package com.syvolix.sharescreen.core.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesDecryption {

    fun decrypt(encryptedData: String, key: String, iv: String): String {
        // The UTF-8 bytes of key form the AES key, so they must be 16, 24 or 32 bytes long, and iv
        // must give exactly 16 bytes, or init throws.
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        val ivBytes = iv.toByteArray(Charsets.UTF_8)

        val secretKeySpec = SecretKeySpec(keyBytes, "AES")
        val ivParameterSpec = IvParameterSpec(ivBytes)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

        val decryptedBytes = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT))
        return String(decryptedBytes, Charsets.UTF_8)
    }
}
