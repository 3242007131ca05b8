/*
 * Result of RongCloudManager.connect. Failure holds the SDK error code, or null for a blank token.
 */
package com.syvolix.sharescreen.data

import io.rong.imlib.RongIMClient

sealed class RongConnectionStatus {
    data object Success : RongConnectionStatus()
    data class Failure(val errorCode: RongIMClient.ConnectionErrorCode?) : RongConnectionStatus()
}
