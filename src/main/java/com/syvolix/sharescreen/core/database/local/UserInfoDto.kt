package com.syvolix.sharescreen.core.database.local

import com.google.gson.annotations.SerializedName

/**
 * 用户信息接口响应数据类（接口原始数据）
 */
data class UserInfoDto(
    val nickname: String,
    val avatar: String,
    @SerializedName("is_vip") val isVip: Int,
    @SerializedName("vip_name") val vipName: String,
    @SerializedName("vip_exp_date") val vipExpireDate: String,
    val id: Int,
    @SerializedName("ry_uid") val ryUid: String,
    @SerializedName("jwwm_url") val jwwmUrl: String,
    @SerializedName("hb_url") val hbUrl: String? // 可能不存在
)
