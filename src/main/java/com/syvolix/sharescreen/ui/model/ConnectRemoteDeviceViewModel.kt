/*
 * Checks a device ID and code, runs the connect-by-code use case, and turns each result into UI
 * state or one-off events. uiState holds the loading flag and the dialog, and event carries toasts
 * and navigation for the screen to collect. A membership error sets a dialog that stays until
 * dismissDialog clears it, while any other failure becomes a toast.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.data.remote.response.ConnectByCodeRequest
import com.syvolix.sharescreen.domain.ConnectByCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectRemoteDeviceViewModel @Inject constructor(
    private val connectByCodeUseCase: ConnectByCodeUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(ConnectUiState())
    val uiState: StateFlow<ConnectUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and emit waits
     * until active collectors take it.
     */
    private val _event = MutableSharedFlow<ConnectEvent>()
    val event: SharedFlow<ConnectEvent> = _event.asSharedFlow()

    fun performConnect(deviceId: String, verifyCode: String) {
        if (deviceId.isBlank() || verifyCode.isBlank()) {
            // Emit suspends, so it runs in a coroutine; blank input sends no request.
            viewModelScope.launch { _event.emit(ConnectEvent.ShowToast("请输入设备ID和验证码")) }
            return
        }

        viewModelScope.launch {
            // Any dialog left from an earlier attempt closes as the new one starts.
            _uiState.update { it.copy(isLoading = true, dialog = DialogType.None) }

            val request = ConnectByCodeRequest(deviceId, verifyCode)

            // 收集 UseCase 返回的 Flow<Result<T>>
            connectByCodeUseCase(request).collect { result ->
                // 关闭 loading
                _uiState.update { it.copy(isLoading = false) }

                if (result.isSuccess) {
                    // 成功：跳转到屏幕共享界面
                    val res = result.getOrThrow()

                    // ryUid and roomId from the result go into the navigation event.
                    _event.emit(ConnectEvent.NavigateToScreenShare(res.ryUid, res.roomId))
                } else {
                    // 失败：提取错误并更新 UI (会员弹窗显示)
                    val error = result.exceptionOrNull()
                    // Only this error type opens the dialog, with its message as the text.
                    if (error is AppError.MembershipRequiredError) {
                        // 设置到 Dialog 状态
                        _uiState.update { state ->
                            state.copy(dialog = DialogType.MembershipPrompt(error.message))
                        }
                    } else {
                        // 其他普通错误
                        val msg = error?.message ?: "连接失败"
                        // The fixed fallback text is used when the failure has no message.
                        _event.emit(ConnectEvent.ShowToast(msg))
                    }
                }
            }
        }
    }

    /**
     * 关闭弹窗
     */
    fun dismissDialog() {
        _uiState.update {
            it.copy(dialog = DialogType.None)
        }
    }

}
