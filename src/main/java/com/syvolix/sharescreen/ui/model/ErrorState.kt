package com.syvolix.sharescreen.ui.model

// 错误状态：可选的错误码和错误消息
data class ErrorState(val code: Int?, val message: String)
