/*
 * Gson model of one device entry.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * It has the same four fields and types as DeviceHistoryEntity, with deviceNote nullable in both.
 */
data class DeviceItemDto(
    val id: String,

    @SerializedName("device_id")
    val deviceId: String,

    @SerializedName("device_note")
    val deviceNote: String?,

    @SerializedName("device_name")
    val deviceName: String
)
