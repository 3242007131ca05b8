package com.syvolix.sharescreen.core.model.base

/**
 * 这是所有网络响应的通用结构。
 * @param T data字段的实际类型。
 * @param code 业务状态码。
 * @param msg 后端返回的消息或错误描述。
 * @param data 实际的业务数据。
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
)
