package com.syvolix.sharescreen.core.network.interceptor

import android.util.Log
import com.google.gson.Gson
import com.syvolix.sharescreen.core.common.IAppInfoProvider
import com.syvolix.sharescreen.core.network.ApiSettings
import com.syvolix.sharescreen.core.utils.AesEncryption
import java.io.IOException
import java.security.SecureRandom
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response

/**
 * Adds an encrypted parameter block to multipart requests that carry the UPLOAD_HEADER_NAME
 * marker. Every other request goes through unchanged.
 */
@Singleton
class FileUploadInterceptor @Inject constructor(
    private val gson: Gson,
    private val appInfoProvider: IAppInfoProvider
) : Interceptor {

    private val TAG = "FileUploadInterceptor"

    companion object {
        const val UPLOAD_HEADER_NAME = "X-Upload-Request"
        private val AES_KEY get() = ApiSettings.aesKey
        private val APP_KEY get() = ApiSettings.appKey
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Requests without the marker header pass through untouched.
        if (originalRequest.header(UPLOAD_HEADER_NAME) == null) {
            Log.d(TAG, "Not an upload request, skipping.")
            return chain.proceed(originalRequest)
        }
        Log.d(TAG, "Handling an upload request...")

        // The marker header is internal and must not reach the server.
        val newRequestBuilder = originalRequest.newBuilder().removeHeader(UPLOAD_HEADER_NAME)

        val requestBody = originalRequest.body

        if (requestBody is MultipartBody) {

            // Serialized as one JSON object, so these keys become the field names inside app_data.
            val paramsMap = mutableMapOf<String, Any>()

            // getToken is a suspend function, so it is called through runBlocking.
            val token = runBlocking { appInfoProvider.getToken() }
            paramsMap["token"] = token

            paramsMap["app_device_name"] = appInfoProvider.getDeviceId()

            paramsMap["app_channel_id"] = appInfoProvider.getChannelId()

            paramsMap["version"] = appInfoProvider.getAppVersionName()

            paramsMap["app_code"] = appInfoProvider.getAppVersionCode()

            paramsMap["app_shop_name"] = appInfoProvider.getShopName()

            // The collected parameters are encrypted and sent as the "app_data" form part.
            val paramsJson = gson.toJson(paramsMap)
            Log.d(TAG, "Params to encrypt: ${paramsMap.keys}")

            // The IV is derived from a fresh random seed for every request.
            val iv = AesEncryption.getIvalue(randomIvSeed())

            // Rethrown as IOException, the exception type OkHttp lets an interceptor throw for a
            // failed call.
            val encryptedData: String = try {
                AesEncryption.encrypt(paramsJson, AES_KEY, iv)
            } catch (e: Exception) {
                throw IOException("Failed to encrypt upload request data", e)
            }

            // Rebuild the multipart body: original parts plus the signing parts.
            val newMultipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

            // Original parts keep their headers and order. The signing parts are appended after
            // them.
            for (part in requestBody.parts) {
                newMultipartBodyBuilder.addPart(part)
            }

            newMultipartBodyBuilder.addFormDataPart("app_key", APP_KEY)
            // Milliseconds since the epoch, taken when the chain reaches this interceptor.
            newMultipartBodyBuilder.addFormDataPart("app_time", System.currentTimeMillis().toString())
            // The same iv value that encrypted app_data.
            newMultipartBodyBuilder.addFormDataPart("app_iv", iv)
            newMultipartBodyBuilder.addFormDataPart("app_data", encryptedData)

            // The token is also sent in plain form when present.
            if (token.isNotEmpty()) {
                newMultipartBodyBuilder.addFormDataPart("token", token)
            }

            val newRequestBody = newMultipartBodyBuilder.build()
            // post() also sets the method to POST, whatever the original method was.
            newRequestBuilder.post(newRequestBody)

        } else {
            // The marker header is still removed here, because newRequestBuilder was built before
            // the check.
            Log.e(TAG, "Request marked as upload but has no MultipartBody. Proceeding without modification.")
        }

        return chain.proceed(newRequestBuilder.build())
    }

    private fun randomIvSeed(): String {
        // Sixteen random bytes give a 32-character lowercase hex seed. For example, byte 0x0a
        // becomes "0a", and negative bytes still format as two digits.
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
