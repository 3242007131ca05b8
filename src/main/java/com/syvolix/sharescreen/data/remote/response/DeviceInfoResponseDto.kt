/*
 * Gson model that maps six snake_case JSON keys onto camelCase properties describing a device.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null Strings except refreshStrategy, which stays a raw Int that nothing here
 * interprets.
 */
data class DeviceInfoResponseDto(
    @SerializedName("device_id")
    val deviceId: String,

    @SerializedName("device_name")
    val deviceName: String,

    @SerializedName("verify_code")
    val verifyCode: String,

    @SerializedName("refresh_strategy")
    val refreshStrategy: Int,

    @SerializedName("qr_code")
    val qrCode: String,

    @SerializedName("qr_code_url")
    val qrCodeUrl: String
)
