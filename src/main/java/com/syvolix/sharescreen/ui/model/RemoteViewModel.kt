/*
 * Loads device info into a state flow and shares a QR code image taken from that info.
 * Construction starts a fetch with strategy -1, and each fetch collects the use case's flow: it
 * marks loading when the flow starts, then folds each Result into either data or an ErrorState.
 * Sharing reads qrCodeUrl from the current state, so it only proceeds once a fetch has succeeded.
 * It downloads the image with Coil as a software bitmap and hands it to a share action, while
 * user-facing messages go out through the event flow.
 */
package com.syvolix.sharescreen.ui.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.data.remote.response.DeviceInfoResponseDto
import com.syvolix.sharescreen.domain.GetDeviceInfoUseCase
import com.syvolix.sharescreen.utils.ShareUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RemoteViewModel @Inject constructor(
    private val getDeviceInfoUseCase: GetDeviceInfoUseCase,
    // 使用Hilt提供的ApplicationContext，避免注入Activity Context导致的内存泄漏
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val TAG = "RemoteViewModel"

    private val _uiState = MutableStateFlow(UiState<DeviceInfoResponseDto>())
    val uiState: StateFlow<UiState<DeviceInfoResponseDto>> = _uiState.asStateFlow()

    /**
     * With the default replay of zero and no buffer, messages emitted while nothing collects are
     * dropped rather than stored.
     */
    private val _event = MutableSharedFlow<String>()
    val event: SharedFlow<String> = _event.asSharedFlow()

    init {
        Log.d(TAG, "ViewModel Initialized. Fetching initial device info...")
        // 使用 -1 作为默认值
        fetchDeviceInfo(-1)
    }

    /**
     * 获取设备信息
     * @param strategy 获取策略，-1 表示使用默认
     */
    fun fetchDeviceInfo(strategy: Int) {
        // Each call launches its own collection, and all of them write into the same _uiState, so
        // the last result to arrive decides what the UI shows.
        viewModelScope.launch {
            Log.d(TAG, "Fetching device info with strategy: $strategy")

            // Loading clears the previous error but keeps earlier data. On failure, BusinessError
            // and HttpError keep their own code, token expiry maps to 8001 and network errors to
            // -1, and any other throwable gets a null code with a fallback message. Data from an
            // earlier success is left in place.
            getDeviceInfoUseCase(strategy)
                .onStart {
                    // 在请求开始时，更新UI为加载中状态
                    _uiState.update { it.copy(isLoading = true, error = null) }
                    Log.d(TAG, "Flow started, UI state is now loading.")
                }
                .collect { result ->
                    result.fold(
                        onSuccess = { dto ->
                            Log.d(TAG, "Successfully fetched device info: $dto")
                            _uiState.update { it.copy(isLoading = false, data = dto, error = null) }
                        },
                        onFailure = { throwable ->
                            Log.e(TAG, "Failed to fetch device info.", throwable)
                            val errorState = when (throwable) {
                                is AppError.BusinessError -> ErrorState(throwable.code, throwable.serverMessage)
                                is AppError.HttpError -> ErrorState(throwable.code, throwable.userFriendlyMessage)
                                is AppError.TokenExpiredError -> ErrorState(
                                    8001,
                                    throwable.message
                                )
                                is AppError.NetworkError -> ErrorState(-1, throwable.message)
                                else -> ErrorState(null, throwable.message ?: "未知错误")
                            }
                            _uiState.update { it.copy(isLoading = false, error = errorState) }
                        }
                    )
                }
        }
    }

    // --- 分享逻辑 ---

    fun shareToWeChatFriend() {
        // Passes only the target-specific ShareUtils call; the download and error messages are
        // shared with the timeline path.
        downloadAndShareImage { context, bitmap ->
            ShareUtils.shareImageToWeChatFriend(context, bitmap)
        }
    }

    fun shareToWeChatTimeline() {
        downloadAndShareImage { context, bitmap ->
            ShareUtils.shareImageToWeChatTimeline(context, bitmap)
        }
    }

    /**
     * 通用分享方法：先使用Coil异步下载图片，然后触发分享意图。
     * @param shareAction 一个函数类型，用于指定具体的分享行为（分享到好友或朋友圈）。
     */
    private fun downloadAndShareImage(shareAction: (Context, Bitmap) -> Unit) {
        viewModelScope.launch {
            // Reads a snapshot of the current state, so a share requested before the first
            // successful fetch finds null data and stops here with a message.
            val qrCodeUrl = uiState.value.data?.qrCodeUrl
            if (qrCodeUrl.isNullOrBlank()) {
                Log.e(TAG, "Cannot share: qrCodeUrl is null or blank.")
                _event.emit("二维码链接无效，无法分享")
                return@launch
            }

            Log.d(TAG, "Starting download for URL: $qrCodeUrl")
            _event.emit("正在准备分享图片...")

            // The application context is used both to build the request and to reach Coil's
            // singleton loader.
            val request = ImageRequest.Builder(context)
                .data(qrCodeUrl)
                .allowHardware(false) // 必须禁用硬件位图，否则无法转换为可分享的软件位图
                .build()

            val imageLoader = Coil.imageLoader(context)
            // execute suspends this coroutine until the image is loaded or fails, and returns
            // either a SuccessResult or an ErrorResult.
            val result = imageLoader.execute(request)

            when(result) {
                is SuccessResult -> {
                    // The safe cast yields null for any drawable that is not a BitmapDrawable,
                    // which leads to the format-error message instead of a crash.
                    val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
                    if (bitmap != null) {
                        Log.d(TAG, "Image downloaded successfully. Initiating share.")
                        // Runs inside viewModelScope on its main dispatcher, receiving the
                        // application context and the downloaded bitmap.
                        shareAction(context, bitmap)
                    } else {
                        Log.e(TAG, "Failed to convert Drawable to Bitmap.")
                        _event.emit("图片格式错误，分享失败")
                    }
                }
                is ErrorResult -> {
                    Log.e(TAG, "Failed to download image for sharing.", result.throwable)
                    _event.emit("图片下载失败，请检查网络后重试")
                }
            }
        }
    }
}
