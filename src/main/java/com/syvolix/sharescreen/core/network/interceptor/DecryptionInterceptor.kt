package com.syvolix.sharescreen.core.network.interceptor

import com.google.gson.Gson
import com.syvolix.sharescreen.core.network.ApiSettings
import com.syvolix.sharescreen.core.network.model.EncryptedResponseDto
import com.syvolix.sharescreen.core.utils.AesDecryption
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 响应解密拦截器: a successful answer of the encrypted client is an EncryptedResponseDto
 * {data, iv}; the decrypted data (the BaseResponse JSON) replaces the body, so Retrofit's Gson
 * converter reads it as usual. Unsuccessful answers pass through for SafeApiCall to report.
 */
@Singleton
class DecryptionInterceptor @Inject constructor(
    private val gson: Gson
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body
        if (!response.isSuccessful || body == null) {
            return response
        }

        // Rethrown as IOException, so SafeApiCall reports a failed call rather than crashing.
        val plain = try {
            val encrypted = gson.fromJson(body.string(), EncryptedResponseDto::class.java)
            AesDecryption.decrypt(encrypted.data, ApiSettings.aesKey, encrypted.iv)
        } catch (e: Exception) {
            throw IOException("Failed to decrypt response data", e)
        }
        return response.newBuilder()
            .body(plain.toResponseBody("application/json; charset=utf-8".toMediaType()))
            .build()
    }
}
