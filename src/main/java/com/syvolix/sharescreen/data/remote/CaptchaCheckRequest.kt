package com.syvolix.sharescreen.data.remote

import com.google.gson.annotations.SerializedName

/**
 * 滑块验证码校验请求
 */
data class CaptchaCheckRequest(
    @SerializedName("aliCaptchaVerification")
    val captchaVerification: String
)
