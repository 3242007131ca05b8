/*
 * Loads the device history list page by page and exposes it as a read-only StateFlow of
 * HistoryDevicesUiState. The init block loads page 1, later calls to loadNextPage append further
 * pages, and loadNextPage(isRefresh = true) restarts from page 1 and replaces the list. The
 * loading flags in the state block overlapping calls. currentPage advances only after a successful
 * page, so a failed page is requested again on the next call. Failures are mapped to an
 * ErrorState, and the devices already loaded are kept.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity
import com.syvolix.sharescreen.data.remote.response.DeviceItemDto
import com.syvolix.sharescreen.data.remote.response.GetDeviceHistoryRequest
import com.syvolix.sharescreen.domain.GetDeviceHistoryUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HistoryDevicesViewModel @Inject constructor(
    private val getDeviceHistoryUseCase: GetDeviceHistoryUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(HistoryDevicesUiState())
    val uiState: StateFlow<HistoryDevicesUiState> = _uiState.asStateFlow()

    /**
     * currentPage holds the next page to request and is reset to 1 only by a refresh; limit is the
     * page size sent with every request.
     */
    private var currentPage = 1
    private val limit = 10

    init {
        // ViewModel 初始化时，立即加载第一页数据
        loadNextPage(isRefresh = true)
    }

    /**
     * No new load starts while the state shows a first-page load or a load-more in progress.
     */
    fun loadNextPage(isRefresh: Boolean = false) {
        // 防止重复加载
        if (_uiState.value.isLoading || _uiState.value.isLoadingMore) return

        // 如果是刷新，重置状态
        if (isRefresh) {
            // canLoadMore is reset as well, so the end-of-list check below cannot block a refresh.
            currentPage = 1
            _uiState.update { it.copy(canLoadMore = true) }
        }
        // 如果不能再加载更多，且不是刷新，则直接返回
        if (!_uiState.value.canLoadMore && !isRefresh) return

        viewModelScope.launch {
            // Page 1 uses isLoading and clears any old error. Later pages use isLoadingMore and
            // leave the current error as it is.
            if (currentPage == 1) {
                _uiState.update { it.copy(isLoading = true, error = null) }
            } else {
                _uiState.update { it.copy(isLoadingMore = true) }
            }

            val request = GetDeviceHistoryRequest(page = currentPage, limit = limit)
            getDeviceHistoryUseCase(request).collect { result ->
                result.fold(
                    onSuccess = { data ->
                        val newDevices = data.list.map { it.toEntity() }
                        val updatedDevices = if (isRefresh) {
                            // A refresh replaces the list; any other load appends the new page to
                            // the devices already shown.
                            newDevices
                        } else {
                            _uiState.value.devices + newDevices // 将新加载的数据合并
                        }

                        currentPage++
                        _uiState.update {
                            // With count 25 and limit 10, the sizes go 10, 20, 25, so canLoadMore
                            // becomes false after page 3 and currentPage is left at 4.
                            it.copy(
                                isLoading = false,
                                isLoadingMore = false,
                                devices = updatedDevices,
                                error = null,
                                // 核心分页逻辑：如果当前已加载的条目数小于总数，则可以继续加载
                                canLoadMore = updatedDevices.size < data.count,
                                totalCount = data.count
                            )
                        }
                    },
                    onFailure = { exception ->
                        // 将异常映射为UI可展示的错误状态
                        val errorState = when (exception) {
                            is AppError.BusinessError -> ErrorState(exception.code, exception.serverMessage)
                            is AppError.HttpError -> ErrorState(exception.code, exception.userFriendlyMessage)
                            is AppError.TokenExpiredError -> ErrorState(8001, exception.message)
                            is AppError.NetworkError -> ErrorState(-1, exception.message)
                            else -> ErrorState(null, exception.message ?: "未知错误")
                        }
                        _uiState.update {
                            // Only the flags and the error change here, so the list and
                            // currentPage stay as they were. TokenExpiredError maps to code 8001,
                            // NetworkError to -1, and any unknown error to a null code.
                            it.copy(
                                isLoading = false,
                                isLoadingMore = false,
                                error = errorState
                            )
                        }
                    }
                )
            }
        }
    }

    // DTO到Entity的转换函数
    private fun DeviceItemDto.toEntity(): DeviceHistoryEntity {
        // Maps one server DTO to the entity type stored in the UI state list.
        return DeviceHistoryEntity(
            id = this.id,
            deviceId = this.deviceId,
            deviceNote = this.deviceNote,
            deviceName = this.deviceName
        )
    }
}
