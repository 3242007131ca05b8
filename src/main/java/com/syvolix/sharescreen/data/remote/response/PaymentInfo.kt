/*
 * Holds payment parameters for one of two channels, and the sealed type lets callers branch
 * exhaustively with when.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

sealed class PaymentInfo {
    /**
     * Alipay needs only the single prebuilt order string.
     */
    data class AliPayInfo(val orderString: String) : PaymentInfo() //支付宝
    data class WeChatPayInfo( //微信
        val appid: String,
        val partnerid: String, //商户号
        val prepayid: String,
        val noncestr: String,
        val timestamp: Long,
        @SerializedName(value = "package") //package 是关键字，不能直接用作属性名
        val packageValue: String,
        val sign: String
    ) : PaymentInfo()
}
