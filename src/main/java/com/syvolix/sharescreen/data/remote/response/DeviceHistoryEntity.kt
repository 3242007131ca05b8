package com.syvolix.sharescreen.data.remote.response

/**
 * Carries no key mapping, unlike DeviceItemDto; only deviceNote may be null.
 */
data class DeviceHistoryEntity(
    val id: String,
    val deviceId: String,
    val deviceNote: String?,
    val deviceName: String
)
