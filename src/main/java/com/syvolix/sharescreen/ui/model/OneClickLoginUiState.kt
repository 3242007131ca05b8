package com.syvolix.sharescreen.ui.model

/**
 * 一键登录专属 UI 状态
 *
 * @param isLoading 是否正在加载
 */
data class OneClickLoginUiState(
    val isLoading: Boolean = false
)
