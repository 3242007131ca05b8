/*
 * Holds a token plus chat token info, which Gson reads from and writes to the JSON key
 * rytoken_info.
 */
package com.syvolix.sharescreen.data.remote

import com.google.gson.annotations.SerializedName
import com.syvolix.sharescreen.data.remote.response.RongCloudTokenInfo

data class LoginResponseDto(
    val token: String,
    @SerializedName("rytoken_info")
    val rongCloudTokenInfo: RongCloudTokenInfo
)
