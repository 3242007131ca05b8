package com.syvolix.sharescreen.data.remote

import com.syvolix.sharescreen.core.database.local.UserInfoDto
import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.data.remote.request.LoginRequest
import com.syvolix.sharescreen.data.remote.request.PasswordLoginRequest
import com.syvolix.sharescreen.data.remote.request.RegisterRequest
import com.syvolix.sharescreen.data.remote.request.ResetPasswordRequest
import com.syvolix.sharescreen.data.remote.response.CheckInData
import com.syvolix.sharescreen.data.remote.response.CreateOrderRequest
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import com.syvolix.sharescreen.data.remote.response.VipListResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 授权认证相关的 API 接口
 */
interface AuthApiService {
    /**
     * 登录
     * @param request 登录请求参数
     */
    @POST("user/code/login")
    suspend fun codeLogin(
        @Body request: LoginRequest
    ): Response<BaseResponse<LoginResponseDto>>

    /**
     * 注册
     * @param request 注册请求参数
     */
    @POST("user/reg")
    suspend fun register(
        @Body request: RegisterRequest
    ): Response<BaseResponse<LoginResponseDto>>

    /**
     * 一键登陆
     * @param request 一键登录请求参数
     */
    @POST("user/um_onekey/login")
    suspend fun oneClickLogin(
        @Body request: OneClickLoginRequest
    ): Response<BaseResponse<LoginResponseDto>>

    /**
     * 会员列表
     */
    @GET("user/vip_list")
    suspend fun getVipList(
        @Query("type") type: Int
    ): Response<BaseResponse<VipListResponseDto>>

    /**
     * 创建订单
     */
    @POST("user/lt/vip_auto_buy")
    suspend fun createOrder(
        @Body request: CreateOrderRequest
    ): Response<BaseResponse<PaymentInfo>>

    /**
     * 密码登录
     */
    @POST("user/pwd/login")
    suspend fun passwordLogin(
        @Body request: PasswordLoginRequest
    ): Response<BaseResponse<LoginResponseDto>>

    /**
     * 用户信息
     */
    @GET("user_id_info")
    suspend fun getUserInfo(): Response<BaseResponse<UserInfoDto>>

    /**
     * 删除账号
     */
    @DELETE("user/del")
    suspend fun deleteAccount(): Response<BaseResponse<Any>>

    /**
     * 用户签到
     */
    @POST("user_sign/add")
    suspend fun performCheckIn(
        @Body request: Any = object {}
    ): Response<BaseResponse<CheckInData>>

    /**
     * 签到信息
     */
    @GET("user_sign/info")
    suspend fun getCheckInInfo(): Response<BaseResponse<CheckInData>>

    /**
     * 发送短信验证码
     */
    @POST("sms/send")
    suspend fun sendSmsCode(
        @Body request: SendSmsRequest
    ): Response<BaseResponse<Any>>

    /**
     * 重置密码
     */
    @POST("user/pwd/reset")
    suspend fun resetPassword(
        @Body request: ResetPasswordRequest
    ): Response<BaseResponse<Any>>

    /**
     * 验证滑块验证码
     */
    @POST("aliVerifyIntelligentCaptcha/check")
    suspend fun checkCaptcha(
        @Body request: CaptchaCheckRequest
    ): Response<BaseResponse<CaptchaCheckResponse>>
}
