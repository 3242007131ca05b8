/*
 * Holds the history device screen state as a StateFlow of DevicesUiState that the UI observes. The
 * list itself arrives from the repository's history stream. Each load call asks the use case for
 * one page of ten and records only the loading flag, error, total count and whether more pages
 * remain. currentPage is kept between calls: a refresh resets it and each successful page moves it
 * on.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.remote.response.GetDeviceHistoryRequest
import com.syvolix.sharescreen.domain.GetDeviceHistoryUseCase
import com.syvolix.sharescreen.model.DeviceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 历史设备列表的ViewModel。
 * 负责历史设备列表的加载和刷新。
 */
@HiltViewModel
class DevicesViewModel @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val getDeviceHistoryUseCase: GetDeviceHistoryUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(DevicesUiState())
    val uiState: StateFlow<DevicesUiState> = _uiState.asStateFlow()

    /**
     * Next page a non-refresh load will request; it starts at 1, becomes 2 after a refresh
     * succeeds, and is left unchanged on failure, so a retry asks for the same page again.
     */
    private var currentPage = 1
    private val limit = 10 // 每页加载10条记录

    init {
        // 订阅Repository提供的设备历史数据流
        viewModelScope.launch {
            // deviceList is filled only from this stream. Loads below set only the loading flag,
            // count and canLoadMore.
            deviceRepository.getDeviceHistoryStream().collect { devices ->
                _uiState.update { it.copy(deviceList = devices) }
            }
        }
        // 首次加载时，触发一次刷新
        loadDeviceHistory(isRefresh = true)
    }

    /**
     * 加载或刷新历史设备列表。
     */
    fun loadDeviceHistory(isRefresh: Boolean = false) {
        // The flag is set inside the coroutine launched by an earlier call; while it is true, both
        // refresh and load-more calls are dropped rather than queued.
        if (_uiState.value.isLoading) return // 防止重复加载

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            // Example: after a refresh and one more successful load, currentPage is 3, so a
            // load-more sends page 3 while a refresh sends page 1.
            val pageToLoad = if (isRefresh) 1 else currentPage
            val params = GetDeviceHistoryRequest(page = pageToLoad, limit = limit)

            // 通过 UseCase 请求分页数据
            getDeviceHistoryUseCase(params).collect { result ->
                result.onSuccess { data ->
                    // 每次成功请求后更新页码
                    currentPage = if (isRefresh) 2 else currentPage + 1

                    // 这里只更新加载状态、总数和“是否还有更多”
                    val currentDevices = if (isRefresh) emptyList() else _uiState.value.deviceList
                    // Example: a refresh returns 10 items with count 25, so 0 + 10 < 25 gives
                    // canLoadMore true.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            totalCount = data.count,
                            // 当前设备总数 + 新取到的数据量 < 服务器返回的总数，说明还有更多
                            canLoadMore = (currentDevices.size + data.list.size) < data.count
                        )
                    }
                }.onFailure { exception ->
                    _uiState.update { it.copy(isLoading = false, error = exception.message) }
                }
            }
        }
    }
}
