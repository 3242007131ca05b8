package com.syvolix.sharescreen.ui.model

/**
 * 通用UI状态封装类
 * @param isLoading: 是否正在加载。
 * @param data: 成功时携带的数据。
 * @param error: 失败时的错误信息。
 */
data class UiState<T>(
    val isLoading: Boolean = false,
    val data: T? = null,
    val error: ErrorState? = null
)
