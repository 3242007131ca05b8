/*
 * Runs a Retrofit call on the IO dispatcher and turns its outcome into an ApiResponse. Success
 * needs an HTTP success, a non-null body, business code 0 and non-null data. Every other result or
 * thrown Exception becomes an Error.
 */
package com.syvolix.sharescreen.core.network.utils

import android.util.Log
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.model.base.BaseResponse
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun <T> safeApiCallForBaseResponse(
    apiCall: suspend () -> Response<BaseResponse<T>>
): ApiResponse<T> {
    // withContext keeps the call and the blocking errorBody().string() read off the caller's
    // thread.
    return withContext(Dispatchers.IO) {
        try {
            val response = apiCall()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // Only 0 counts as success; code 1001 with msg "x" becomes Error(1001, "x").
                    if (body.code == 0) {
                        // Business code 0 means success, but missing data is still an error.
                        val data = body.data
                        if (data != null) {
                            ApiResponse.Success(data)
                        } else {
                            // This Error carries code 0, so callers cannot treat code 0 alone as
                            // success.
                            ApiResponse.Error(body.code, "Response data is null but business code is 0")
                        }
                    } else {
                        // The server reported a business error.
                        ApiResponse.Error(body.code, body.msg)
                    }
                } else {
                    // HTTP 2xx with an empty body.
                    ApiResponse.Error(response.code(), "Response body is empty")
                }
            } else {
                // HTTP error status (4xx, 5xx).
                val errorBody = response.errorBody()?.string() ?: "Unknown HTTP error"
                // A null errorBody() falls back to the fixed text.
                ApiResponse.Error(response.code(), errorBody)
            }
        } catch (e: Exception) {
            // Network, parsing and any other failures end up here.
            Log.e("SafeApiCall", "Exception caught during API call", e)
            // -1 marks failures that carry neither an HTTP status nor a business code.
            if (e is IOException) {
                ApiResponse.Error(-1, "Network connection error: ${e.message}")
            } else {
                ApiResponse.Error(-1, e.message ?: "An unexpected error occurred")
            }
        }
    }
}
