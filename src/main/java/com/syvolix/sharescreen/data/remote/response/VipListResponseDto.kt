/*
 * Maps the VIP list response from snake_case JSON keys: the plan list, an Int VIP flag and an
 * expiry string.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class VipListResponseDto(
    @SerializedName("price_list")
    val priceList: List<VipPlanItem>,

    @SerializedName("is_vip")
    val isVip: Int,

    @SerializedName("expires_at")
    val expiresAt: String
)
