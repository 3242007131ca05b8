/*
 * Drives the device detail screen. It reads a device id from the navigation arguments and loads
 * that device into one StateFlow of DetailUiState. Note edits, deletion and connection each go
 * through their own use case. Lasting screen data (loading flag, device, error text, dialog) lives
 * in uiState, while one-shot outcomes such as toasts, loading markers and navigation routes go out
 * on the event flow. The three actions read the device from uiState, so they only act after a
 * successful load has stored one.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.data.remote.request.UpdateDeviceNoteRequest
import com.syvolix.sharescreen.domain.ConnectHistoryDeviceUseCase
import com.syvolix.sharescreen.domain.DeleteDeviceUseCase
import com.syvolix.sharescreen.domain.GetDeviceByIdUseCase
import com.syvolix.sharescreen.domain.UpdateDeviceNoteUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceDetailViewModel @Inject constructor(
    private val getDeviceByIdUseCase: GetDeviceByIdUseCase,
    private val updateDeviceNoteUseCase: UpdateDeviceNoteUseCase,
    private val deleteDeviceUseCase: DeleteDeviceUseCase,
    private val connectHistoryDeviceUseCase: ConnectHistoryDeviceUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val TAG = "DeviceDetailVM"

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing is collecting is dropped.
     */
    private val _event = MutableSharedFlow<DetailEvent>()
    val event: Flow<DetailEvent> = _event.asSharedFlow()

    private val _uiState = MutableStateFlow(DetailUiState())
    val uiState: StateFlow<DetailUiState> = _uiState.asStateFlow()

    init {
        // 从导航参数中获取 deviceId
        savedStateHandle.get<String>("deviceId")?.let { deviceId ->
            if (deviceId.isNotBlank()) { // 简单的非空检查
                // A blank or absent route argument skips loading, and both branches set the same
                // error text.
                loadDeviceDetails(deviceId)
            } else {
                _uiState.update { it.copy(isLoading = false, error = "设备ID无效") }
            }
        } ?: run {
            _uiState.update { it.copy(isLoading = false, error = "设备ID无效") }
        }
    }

    /**
     * Each call launches a new collector, and onStart sets loading and clears any old error before
     * the first result. A successful result carries an inner flow, and each device it emits
     * replaces the stored device. The outer collect waits on that inner flow, so later outer
     * results are handled only after it completes.
     */
    fun loadDeviceDetails(deviceId: String) {
        viewModelScope.launch {
            getDeviceByIdUseCase(deviceId)
                .onStart { _uiState.update { it.copy(isLoading = true, error = null) } }
                .collect { result ->
                    result.onSuccess { flow ->
                        flow.collect { device ->
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    device = device,
                                    error = null
                                )
                            }
                        }
                    }.onFailure { error ->
                        _uiState.update { it.copy(isLoading = false, error = error.message) }
                    }
                }
        }
    }

    fun updateDeviceNote(newNote: String) {
        // Without a loaded device, the call does nothing.
        val device = uiState.value.device ?: return
        val deviceId = device.id

        viewModelScope.launch {
            // The saving toast is sent before the request starts, and the result then sends a
            // second toast. On failure with no message, a fixed fallback text is used. The device
            // in uiState is not changed here.
            _event.emit(DetailEvent.Toast("正在保存..."))
            updateDeviceNoteUseCase(
                UpdateDeviceNoteRequest(deviceId, newNote)
            ).collect { result ->
                result.onSuccess {
                    _event.emit(DetailEvent.Toast("备注修改成功"))
                }.onFailure {
                    _event.emit(DetailEvent.Toast(it.message ?: "修改失败"))
                }
            }
        }
    }

    fun deleteDevice() {
        val device = uiState.value.device ?: return
        val deviceId = device.id

        viewModelScope.launch {
            // Idle is sent after each result inside the collect, so every result the use case
            // emits produces one toast followed by one Idle.
            _event.emit(DetailEvent.Loading)
            deleteDeviceUseCase(deviceId).collect { result ->
                result.onSuccess {
                    _event.emit(DetailEvent.Toast("删除成功"))
                }.onFailure {
                    _event.emit(DetailEvent.Toast(it.message ?: "删除失败"))
                }
                _event.emit(DetailEvent.Idle)
            }
        }
    }

    fun performConnect() {
        val currentDeviceId = uiState.value.device?.id
        val deviceId = uiState.value.device?.deviceId
        // Only the record id is checked, because it is what the use case receives; deviceId is
        // used only in the 8003 redirect route.
        if (currentDeviceId.isNullOrBlank()) {
            viewModelScope.launch { _event.emit(DetailEvent.Toast("设备信息无效，无法连接")) }
            return
        }

        viewModelScope.launch {
            _event.emit(DetailEvent.Loading)
            connectHistoryDeviceUseCase(currentDeviceId).collect { result ->
                result
                    .onSuccess { response ->
                        Log.d(TAG,"Connect success, got ryUid: ${response.ryUid}")
                        // Both segments are URL-encoded so that reserved characters such as
                        // slashes stay inside a single path segment.
                        val route = "connecting_screen/${URLEncoder.encode(response.ryUid, "UTF-8")}/${URLEncoder.encode(response.roomId, "UTF-8")}"
                        _event.emit(DetailEvent.Navigation(route))
                    }
                    .onFailure { error ->
                        Log.e(TAG,"Connect failure!", error)
                        if (error is AppError.BusinessError) {
                            // Code 80032 shows the membership prompt through uiState, and it stays
                            // there until dismissDialog runs. Other business codes only show the
                            // server message as a toast.
                            if (error.code == 80032) {
                                _uiState.update {
                                    it.copy(
                                        dialog = DialogType.MembershipPrompt(error.message)
                                    )
                                }
                            } else if(error.code == 8003) {
                                // Navigation is emitted before the toast, so collectors receive
                                // them in that order.
                                val route = "connect_remote_device?deviceId=${URLEncoder.encode(deviceId, "UTF-8")}"
                                _event.emit(DetailEvent.Navigation(route))
                                _event.emit(DetailEvent.Toast(error.serverMessage))
                            } else {
                                _event.emit(DetailEvent.Toast(error.serverMessage))
                            }
                        } else {
                            _event.emit(DetailEvent.Toast(error.message ?: "连接失败"))
                        }
                    }
            }
            // Idle is emitted once, after the result flow completes, whereas deleteDevice emits it
            // after each result.
            _event.emit(DetailEvent.Idle)
        }
    }

    fun dismissDialog() {
        _uiState.update { it.copy(dialog = DialogType.None) }
    }
}
