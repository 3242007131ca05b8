/*
 * Gives view models a shared RongCloud connect step for after login or registration, and reports
 * connection failures to the UI through a shared event flow. Subclasses call connectToRongCloud
 * with a token. The collection runs in viewModelScope, so it stops when the view model is cleared.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.RongCloudManager
import com.syvolix.sharescreen.data.RongConnectionStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel constructor(private val rongCloudManager: RongCloudManager) : ViewModel() {

    open val TAG: String = this::class.java.simpleName

    /**
     * Has no replay or buffer, so events emitted while nothing collects are dropped, and emit
     * suspends until active collectors receive the event.
     */
    protected val _authEvent = MutableSharedFlow<AuthEvent>()
    val authEvent: SharedFlow<AuthEvent> = _authEvent.asSharedFlow()

    protected fun connectToRongCloud(rongCloudToken: String) {
        viewModelScope.launch {
            Log.d(TAG, "Connecting to RongCloud after login/register...")
            rongCloudManager.connect(rongCloudToken).collect { status ->
                when (status) {
                    is RongConnectionStatus.Success -> {
                        Log.i(TAG, "RongCloud connected successfully after login/register.")
                    }

                    is RongConnectionStatus.Failure -> {
                        Log.e(
                            TAG,
                            "RongCloud connection failed after login/register. Code: ${status.errorCode}"
                        )
                        // Only a Failure status reaches the UI; a success is just logged and other
                        // states are ignored.
                        _authEvent.emit(AuthEvent.Failure("IM服务连接失败，部分功能可能无法使用"))
                    }

                    // Other connection states need no handling here
                    else -> {
                    }
                }
            }
        }
    }
}
