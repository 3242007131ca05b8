/*
 * UI state for code login, currently only a loading flag.
 */
package com.syvolix.sharescreen.ui.model

data class CodeLoginUiState(
    val isLoading: Boolean = false,
)
