/*
 * Wraps authentication, account, membership, payment and check-in endpoints of AuthApiService as
 * suspend calls that each return an ApiResponse. Each method builds a request object if one is
 * needed. It then hands safeApiCallForBaseResponse a lambda that calls the service, and that
 * helper produces the result. Apart from the injected service, no state is kept between calls, so
 * the methods impose no call order of their own.
 */
package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.AuthApiService
import com.syvolix.sharescreen.data.remote.CaptchaCheckRequest
import com.syvolix.sharescreen.data.remote.CaptchaCheckResponse
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.data.remote.OneClickLoginRequest
import com.syvolix.sharescreen.data.remote.SendSmsRequest
import com.syvolix.sharescreen.data.remote.request.LoginRequest
import com.syvolix.sharescreen.data.remote.request.PasswordLoginRequest
import com.syvolix.sharescreen.data.remote.request.RegisterRequest
import com.syvolix.sharescreen.data.remote.request.ResetPasswordRequest
import com.syvolix.sharescreen.data.remote.response.CheckInData
import com.syvolix.sharescreen.data.remote.response.CreateOrderRequest
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import com.syvolix.sharescreen.data.remote.response.VipListResponseDto

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Marked singleton, so the injector shares one instance, and its service, across all callers.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val authApiService: AuthApiService
) {
    suspend fun loginWithCode(mobile: String, code: String): ApiResponse<LoginResponseDto> {
        // Both strings go unchanged into LoginRequest by name, so argument order cannot be mixed
        // up here.
        val request = LoginRequest(mobile = mobile, code = code)
        return safeApiCallForBaseResponse { authApiService.codeLogin(request) }
    }
    suspend fun checkCaptcha(captchaVerification: String): ApiResponse<CaptchaCheckResponse> {
        val request = CaptchaCheckRequest(captchaVerification)
        return safeApiCallForBaseResponse { authApiService.checkCaptcha(request) }
    }

    suspend fun sendSms(mobile: String, captchaKey: String, type: String): ApiResponse<Any> {
        // Arguments are passed by position as mobile, captchaKey, type; all three are strings, so
        // a swapped order at this line would still compile.
        val request = SendSmsRequest(mobile, captchaKey, type)
        return safeApiCallForBaseResponse { authApiService.sendSmsCode(request) }
    }
    /**
     * The caller builds the whole request; it is forwarded unchanged, as in the password login and
     * reset methods.
     */
    suspend fun register(request: RegisterRequest): ApiResponse<LoginResponseDto> {
        return safeApiCallForBaseResponse { authApiService.register(request) }
    }
    suspend fun loginWithPassword(request: PasswordLoginRequest): ApiResponse<LoginResponseDto> {
        return safeApiCallForBaseResponse { authApiService.passwordLogin(request) }
    }

    suspend fun resetPassword(request: ResetPasswordRequest): ApiResponse<Any> {
        return safeApiCallForBaseResponse { authApiService.resetPassword(request) }
    }
    /**
     * The method takes no arguments, so nothing here selects which account the service call acts
     * on.
     */
    suspend fun deleteAccount(): ApiResponse<Any> {
        return safeApiCallForBaseResponse { authApiService.deleteAccount() }
    }

    /**
     * type is forwarded with no range check in this class.
     */
    suspend fun getVipList(type: Int): ApiResponse<VipListResponseDto> {
        return safeApiCallForBaseResponse { authApiService.getVipList(type) }
    }
    suspend fun createOrder(planId: Int, payType: Int): ApiResponse<PaymentInfo> {
        // planId and payType are both Int and passed by position, so their order must match
        // CreateOrderRequest.
        val request = CreateOrderRequest(planId, payType)
        return safeApiCallForBaseResponse { authApiService.createOrder(request) }
    }
    suspend fun getCheckInInfo(): ApiResponse<CheckInData> {
        return safeApiCallForBaseResponse { authApiService.getCheckInInfo() }
    }

    /**
     * Returns the same CheckInData type as getCheckInInfo, so callers can handle both results
     * alike.
     */
    suspend fun performCheckIn(): ApiResponse<CheckInData> {
        return safeApiCallForBaseResponse { authApiService.performCheckIn() }
    }

    suspend fun loginWithOneClick(uVerifyToken: String): ApiResponse<LoginResponseDto> {
        // The token becomes the request's only argument.
        val request = OneClickLoginRequest(uVerifyToken)
        return safeApiCallForBaseResponse { authApiService.oneClickLogin(request) }
    }
}
