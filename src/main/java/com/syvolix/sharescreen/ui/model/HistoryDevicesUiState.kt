package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity

// 历史设备列表 UI 状态
data class HistoryDevicesUiState(
    val isLoading: Boolean = false,             // 是否在首次或刷新加载
    val isLoadingMore: Boolean = false,         // 是否在加载更多
    val devices: List<DeviceHistoryEntity> = emptyList(), // 已加载的设备列表
    val error: ErrorState? = null,              // 错误状态
    val canLoadMore: Boolean = true,            // 是否还有更多数据可加载
    val totalCount: Int = 0                     // 设备总数
)
