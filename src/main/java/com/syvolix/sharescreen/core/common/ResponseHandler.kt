/*
 * Turns an ApiResponse into a Kotlin Result and maps error codes to AppError subtypes. Token
 * expiry also posts ForceLogout on the shared bus, so any collector can log the user out.
 */
package com.syvolix.sharescreen.core.common

import android.util.Log
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.model.base.AppError

suspend fun <T> handleApiResponse(
    response: ApiResponse<T>,
    eventBus: GlobalEventBus
): Result<T> {
    return when (response) {
        is ApiResponse.Success -> {
            Log.d("ResponseHandler", "handleApiResponse: Success.")
            Result.success(response.data)
        }

        is ApiResponse.Error -> {
            Log.d("ResponseHandler", "handleApiResponse: Handling Error. Code: ${response.code}${response.message}")
            // Codes are checked from top to bottom. 8001 and 80032 match exactly, and -1 means a
            // network failure. Any code from 500 to 599 gets a fixed message; for example, 503
            // gives HttpError(503, "服务器开小差了 (HTTP 503)") and drops the server's message.
            val appError = when (response.code) {
                8001 -> {
                    Log.w("ResponseHandler", "handleApiResponse: Detected Token Expired (8001). Posting ForceLogout event.")
                    // postEvent is suspend, so this function must be too; it may wait here while
                    // the bus buffer is full.
                    eventBus.postEvent(GlobalEvent.ForceLogout)
                    AppError.TokenExpiredError
                }
                80032 -> {
                    AppError.MembershipRequiredError(response.message)
                }
                -1 -> { // 我们自定义的网络错误码
                    AppError.NetworkError(response.message)
                }
                in 500..599 -> {
                    AppError.HttpError(response.code, "服务器开小差了 (HTTP ${response.code})")
                }
                else -> AppError.BusinessError(response.code, response.message)
            }
            Result.failure(appError)
        }
    }

}

/**
 * Extension form of [handleApiResponse], for use cases that hold the response first. Its JVM name
 * differs because both forms take the same arguments on the JVM.
 */
@JvmName("handleApiResponseOf")
suspend fun <T> ApiResponse<T>.handleApiResponse(eventBus: GlobalEventBus): Result<T> =
    handleApiResponse(this, eventBus)
