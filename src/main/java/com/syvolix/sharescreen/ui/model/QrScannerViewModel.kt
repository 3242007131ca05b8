/*
 * Turns scanned QR text into a device connection request and reports the outcome as one-shot
 * events. It emits Loading, then for each result either NavigationSuccess with ryUid and roomId or
 * Failure with a message, falling back to "连接设备失败" when the error has none.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.domain.ConnectDeviceUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class QrScannerViewModel @Inject constructor(
    // 注入发起设备连接请求的 Use Case
    private val connectDeviceUseCase: ConnectDeviceUseCase
) : ViewModel() {

    /**
     * With default settings this flow has no replay and no buffer. Emit waits for current
     * collectors, and events emitted while nobody collects are lost, so the Activity must collect
     * before calling processQrCode.
     */
    private val _event = MutableSharedFlow<ScannerEvent>()
    /**
     * The read-only view lets only this ViewModel emit.
     */
    val event: SharedFlow<ScannerEvent> = _event.asSharedFlow()

    /**
     * Activity 在检测到二维码内容后，调用此方法。
     */
    fun processQrCode(qrCodeContent: String) {
        // Each call launches its own coroutine, so scanning twice starts two connections whose
        // events interleave on the same flow.
        viewModelScope.launch {
            _event.emit(ScannerEvent.Loading)

            // 开始连接设备
            connectDeviceUseCase(qrCodeContent).collect { result ->
                result.fold(
                    onSuccess = { response ->
                        // 连接成功：发送导航事件
                        _event.emit(
                            ScannerEvent.NavigationSuccess(
                                response.ryUid,
                                response.roomId
                            )
                        )
                    },
                    onFailure = { error ->
                        // 连接失败：发送失败事件
                        _event.emit(ScannerEvent.Failure(error.message ?: "连接设备失败"))
                    }
                )
            }
        }
    }
}
