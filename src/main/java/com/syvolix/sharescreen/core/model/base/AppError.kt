package com.syvolix.sharescreen.core.model.base

/**
 * 定义应用内所有可预见的错误类型。
 * 基于 Throwable，以便于在协程中传递和处理。
 * 密封类 (sealed class) 确保了所有错误类型都被覆盖。
 */
sealed class AppError(override val message: String) : Throwable(message) {

    /**
     * 网络相关错误
     */
    data class NetworkError(val originalMessage: String) : AppError("网络连接失败，请检查网络设置")

    /**
     * HTTP 相关错误
     */
    data class HttpError(val code: Int, val userFriendlyMessage: String) : AppError(userFriendlyMessage)

    /**
     * Token 过期错误
     */
    data object TokenExpiredError : AppError("登录已失效，请重新登录")

    /**
     * 业务失败错误
     */
    data class BusinessError(
        val code: Int,
        val serverMessage: String
    ) : AppError(serverMessage)

    /**
     * 未知或意外的响应格式
     */
    data object UnknownResponseError : AppError("服务器响应异常，请稍后再试")

    /**
     * 授权相关的业务错误。
     * @param serverMessage 从服务器获取的、需要向用户展示的友好信息。
     */
    data class MembershipRequiredError(
        val serverMessage: String
    ) : AppError(serverMessage)

    /**
     * 其他未预料的客户端异常
     */
    data class UnknownError(val throwable: Throwable) : AppError(throwable.localizedMessage ?: "发生未知错误")
}
