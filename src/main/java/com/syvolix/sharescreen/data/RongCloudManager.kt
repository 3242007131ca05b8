/*
 * Wraps a RongCloud IM connection attempt in a cold Flow that emits one RongConnectionStatus and
 * then completes. Each collection checks the client's status first. An already connected client
 * yields Success without reconnecting, and a blank token yields Failure(null). Otherwise the SDK
 * callback's success or error is sent before the channel closes.
 */
package com.syvolix.sharescreen.data

import android.util.Log
import io.rong.imlib.RongIMClient
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Singleton
class RongCloudManager @Inject constructor() {
    val TAG = "RongCloudManager"

    /**
     * Nothing runs until the flow is collected. When the collector is cancelled, awaitClose ends,
     * and this code issues no disconnect.
     */
    fun connect(token: String): Flow<RongConnectionStatus> = callbackFlow {
        val currentStatus = RongIMClient.getInstance().currentConnectionStatus
        Log.d(TAG, "Checking RongCloud connection status. Current status: $currentStatus")

        if (currentStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            Log.i(TAG, "Already connected to RongCloud. Emitting Success immediately.")
            trySend(RongConnectionStatus.Success)
            close()
            return@callbackFlow
        }

        Log.d(TAG, "Not connected. Attempting to connect with a provided token.")
        if (token.isBlank()) {
            Log.e(TAG, "RongCloud token is blank, connection aborted.")
            trySend(RongConnectionStatus.Failure(null))
            close()
            return@callbackFlow
        }

        // Connection attempt with a 5 second time limit
        RongIMClient.connect(token, 5, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) {
                Log.d(TAG, "RongCloud connection success for userId: $userId")
                trySend(RongConnectionStatus.Success)
                close()
            }
            override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
                Log.e(TAG, "RongCloud connection failed. Code: $errorCode")
                trySend(RongConnectionStatus.Failure(errorCode))
                close()
            }
            // Database status is ignored, and only onSuccess or onError ends the flow.
            override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus?) {}
        })
        // This keeps the flow open until a callback calls close(). Without it, callbackFlow throws
        // once the block returns unclosed.
        awaitClose { Log.d(TAG, "RongCloud connection flow is closing.") }
    }
}
