package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName
import com.syvolix.sharescreen.data.remote.RongCloudTokenInfo

/**
 * 登录响应数据
 */
data class LoginResponseDto(
    val token: String,
    @SerializedName("rytoken_info")
    val rongCloudTokenInfo: RongCloudTokenInfo
)
