/*
 * Check-in payload mapped by Gson. Both fields are integers, so the signed state arrives as a
 * number rather than a boolean.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class CheckInData(
    // @SerializedName("sign_num") 指定了服务器JSON中对应的字段名
    @SerializedName("sign_num")
    val signNum: Int, // 服务器JSON中的 "sign_num"

    @SerializedName("is_sign")
    val isSigned: Int // 服务器JSON中的 "is_sign"
)
