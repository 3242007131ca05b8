/*
 * Device list state: loaded items, total count, whether more can load, and any error; starts
 * empty.
 */
package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity

data class DevicesUiState(
    val isLoading: Boolean = false,
    val deviceList: List<DeviceHistoryEntity> = emptyList(),
    val totalCount: Int = 0,
    val canLoadMore: Boolean = false,
    val error: String? = null
)
