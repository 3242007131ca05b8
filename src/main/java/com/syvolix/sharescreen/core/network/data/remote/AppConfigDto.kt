/*
 * Gson-mapped body of the open_app response, holding ad, payment and WeChat settings.
 * SerializedName maps the snake_case and mixed-case JSON keys, while config, rewardId and
 * InsertScreenId use their property names as keys.
 */
package com.syvolix.sharescreen.core.network.data.remote

import com.google.gson.annotations.SerializedName

data class AppConfigDto(
    val config: Int,
    @SerializedName("is_show_ad") val isShowAd: Int,
    @SerializedName("is_hide_vip_config") val isHideVipConfig: Int,
    @SerializedName("wx_appid") val wxAppid: String,
    @SerializedName("wxpay_appid") val wxpayAppid: String,
    @SerializedName("ad_channel") val adChannel: Int,
    @SerializedName("AdAppId") val adAppId: String,
    @SerializedName("Adspread") val adSpread: String,
    val rewardId: String,
    val InsertScreenId: String,
    @SerializedName("is_ad_reward") val isAdReward: Int,
    @SerializedName("pay_type") val payType: Int
)
