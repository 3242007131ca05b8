/*
 * Turns a target user ID into a one-time connection outcome: prepareForConnection reads the stored
 * self ID from the preferences repository, then publishes through uiState either ReadyToShare with
 * both IDs or ConnectionFailed with a message. The state starts at Preparing, and only a call made
 * while it is still Preparing does any work.
 */
package com.syvolix.sharescreen.ui.screen

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.UserPreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectingViewModel @Inject constructor(
    private val userPrefsRepository: UserPreferencesRepository,
) : ViewModel() {

    private val TAG = "ConnectingViewModel"

    private val _uiState = MutableStateFlow<ConnectionUiState>(ConnectionUiState.Preparing)
    val uiState: StateFlow<ConnectionUiState> = _uiState.asStateFlow()

    fun prepareForConnection(targetRyUid: String) {
        // 检查当前状态，避免重复处理
        if (_uiState.value is ConnectionUiState.Preparing) {
            // A blank target ID, such as "  ", fails at once without reading preferences.
            if (targetRyUid.isBlank()) {
                _uiState.value = ConnectionUiState.ConnectionFailed("无效的目标用户ID")
                return
            }
            viewModelScope.launch {
                // 获取自己的融云ID
                val selfRyUid = userPrefsRepository.selfRongCloudIdFlow.firstOrNull()

                // firstOrNull yields null if the flow completes without emitting, so a null, empty
                // or blank self ID all end in failure.
                if (selfRyUid.isNullOrBlank()) {
                    Log.e(TAG, "Self RongCloud ID is missing. Cannot proceed.")
                    _uiState.value = ConnectionUiState.ConnectionFailed("无法获取您的用户信息，请重新登录")
                } else {
                    Log.d(TAG, "Preparation complete. Ready to share. SelfID: $selfRyUid, TargetID: $targetRyUid")
                    // Both IDs pass through unchanged, and the target is known to be non-blank
                    // from the earlier check.
                    _uiState.value = ConnectionUiState.ReadyToShare(
                        selfId = selfRyUid,
                        targetId = targetRyUid
                    )
                }
            }
        } else {
            // 如果状态已经不是 Preparing，则忽略后续调用
            Log.w(TAG, "Connection flow already completed or failed. Ignoring call.")
        }
    }
}
