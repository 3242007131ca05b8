/*
 * Runs account deletion and logout for a settings screen, reports progress to the UI through a
 * shared event flow, and tells the wider app through a global event bus. Both actions emit Loading
 * first. Deletion then collects the use case's results and emits either Success plus a ForceLogout
 * post, or Failure. Logout posts ForceLogout directly and emits no result event.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.domain.DeleteAccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@HiltViewModel
class MoreSettingsViewModel @Inject constructor(
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val eventBus: GlobalEventBus
) : ViewModel() {

    private val TAG = "MoreSettingsViewModel"

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, so the screen
     * must be collecting before it triggers an action.
     */
    private val _event = MutableSharedFlow<AuthEvent>()
    val event = _event.asSharedFlow()

    /**
     * 触发注销逻辑
     */
    fun performDeleteAccount() {
        viewModelScope.launch {
            _event.emit(AuthEvent.Loading)
            
            // Every result the use case emits is handled, so several emissions would produce
            // several UI events.
            deleteAccountUseCase.invoke(Unit).collect { result ->
                result.onSuccess {
                    Log.d(TAG, "Account deletion success!")
                    _event.emit(AuthEvent.Success("账号已成功注销"))
                    
                    // 注销成功后，发出强制登出事件
                    eventBus.postEvent(GlobalEvent.ForceLogout)
                }.onFailure { error ->
                    Log.e(TAG, "Account deletion failure!", error)
                    // Falls back to a fixed retry message when the exception carries no message.
                    val msg = error.message ?: "注销失败，请重试"
                    _event.emit(AuthEvent.Failure(msg))
                }
            }
        }
    }

    /**
     * 退出当前登录
     */
    fun performLogout() {
        viewModelScope.launch {
            Log.d(TAG, "User requested logout. Posting ForceLogout event.")
            _event.emit(AuthEvent.Loading)
            eventBus.postEvent(GlobalEvent.ForceLogout)
        }
    }
}
