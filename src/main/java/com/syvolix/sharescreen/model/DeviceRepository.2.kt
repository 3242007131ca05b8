package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity
import com.syvolix.sharescreen.data.remote.response.DeviceItemDto

/**
 * DeviceItemDto 转 DeviceHistoryEntity 的扩展函数
 */
private fun DeviceItemDto.toEntity(): DeviceHistoryEntity {
    // Copies the four fields one to one, with no conversion or defaults applied.
    return DeviceHistoryEntity(
        id = this.id,
        deviceId = this.deviceId,
        deviceNote = this.deviceNote,
        deviceName = this.deviceName
    )
}
