/*
 * Room table model for device_history.
 */
package com.syvolix.sharescreen.data.remote.response

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores each instance as one row keyed by id; only deviceNote may be null.
 */
@Entity(tableName = "device_history")
data class DeviceHistoryEntity(
    @PrimaryKey val id: String,
    val deviceId: String,
    val deviceNote: String?,
    val deviceName: String
)
