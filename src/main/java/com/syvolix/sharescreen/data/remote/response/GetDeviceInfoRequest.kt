package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * 获取设备信息请求参数
 */
data class GetDeviceInfoRequest(
    @SerializedName("refresh_strategy")
    val refreshStrategy: Int
)
