package com.syvolix.sharescreen.data.remote.response

/**
 * 获取设备历史数据请求参数
 */
data class GetDeviceHistoryRequest(
    val page: Int,  // 页码
    val limit: Int  // 每页条数
)
