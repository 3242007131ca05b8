/*
 * Gson model pairing a count with a list of device items.
 */
package com.syvolix.sharescreen.data.remote.response

data class DeviceHistoryResponseDto(
    val count: Int,
    val list: List<DeviceItemDto>   // 设备列表
)
