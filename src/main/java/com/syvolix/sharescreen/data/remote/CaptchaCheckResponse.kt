package com.syvolix.sharescreen.data.remote

/**
 * 滑块验证码校验响应
 */
data class CaptchaCheckResponse(
    val captchaVerifyResult: Boolean,
    val captchaVerifyKey: String
)
