package com.syvolix.sharescreen.core.network.interceptor

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syvolix.sharescreen.core.common.IAppInfoProvider
import com.syvolix.sharescreen.core.network.ApiSettings
import com.syvolix.sharescreen.core.utils.AesEncryption
import java.io.IOException
import java.security.SecureRandom
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * 请求加密拦截器: signs every request of the encrypted client the way FileUploadInterceptor signs
 * uploads. The identity fields, the fields of the JSON body and the query parameters are joined
 * into one JSON object and sent AES-encrypted as app_data, with app_key, app_time and app_iv.
 * POST requests carry them as a form body; other methods carry them as the query.
 */
@Singleton
class EncryptionInterceptor @Inject constructor(
    private val gson: Gson,
    private val appInfoProvider: IAppInfoProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url

        // getToken is a suspend function, so it is called through runBlocking.
        val token = runBlocking { appInfoProvider.getToken() }
        val params = JsonObject().apply {
            addProperty("token", token)
            addProperty("app_device_name", appInfoProvider.getDeviceId())
            addProperty("app_channel_id", appInfoProvider.getChannelId())
            addProperty("version", appInfoProvider.getAppVersionName())
            addProperty("app_code", appInfoProvider.getAppVersionCode())
            addProperty("app_shop_name", appInfoProvider.getShopName())
        }

        // Fields of a JSON object body; an empty body or a JSON null adds nothing.
        val body = originalRequest.body
        if (body != null && body.contentLength() != 0L) {
            val buffer = Buffer()
            body.writeTo(buffer)
            val json = JsonParser.parseString(buffer.readUtf8())
            if (json.isJsonObject) {
                json.asJsonObject.entrySet().forEach { (key, value) -> params.add(key, value) }
            }
        }
        for (name in originalUrl.queryParameterNames) {
            params.addProperty(name, originalUrl.queryParameter(name))
        }

        val iv = AesEncryption.getIvalue(randomIvSeed())
        val encryptedData: String = try {
            AesEncryption.encrypt(gson.toJson(params), ApiSettings.aesKey, iv)
        } catch (e: Exception) {
            throw IOException("Failed to encrypt request data", e)
        }
        val signed = linkedMapOf(
            "app_key" to ApiSettings.appKey,
            "app_time" to System.currentTimeMillis().toString(),
            "app_iv" to iv,
            "app_data" to encryptedData
        )
        // The token is also sent in plain form when present.
        if (token.isNotEmpty()) {
            signed["token"] = token
        }

        val newRequest = if (originalRequest.method == "POST") {
            val form = FormBody.Builder()
            signed.forEach { (name, value) -> form.add(name, value) }
            originalRequest.newBuilder().post(form.build()).build()
        } else {
            val url = originalUrl.newBuilder().query(null)
            signed.forEach { (name, value) -> url.addQueryParameter(name, value) }
            originalRequest.newBuilder().url(url.build()).build()
        }
        return chain.proceed(newRequest)
    }

    private fun randomIvSeed(): String {
        // Sixteen random bytes give a 32-character lowercase hex seed.
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
