/*
 * Carries mobile, type and a captcha key that Gson writes under the name
 * aliCaptchaVerificationKey.
 */
package com.syvolix.sharescreen.data.remote

import com.google.gson.annotations.SerializedName

data class SendSmsRequest(
    val mobile: String,
    @SerializedName("aliCaptchaVerificationKey")
    val captchaKey: String,
    val type: String
)
