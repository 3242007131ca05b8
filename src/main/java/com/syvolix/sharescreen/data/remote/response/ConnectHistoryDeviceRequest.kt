package com.syvolix.sharescreen.data.remote.response

/**
 * Body of device/history/connect: the id of the history record to connect to.
 */
data class ConnectHistoryDeviceRequest(
    val id: String
)
