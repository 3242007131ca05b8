/*
 * Defaults to loading, with no poster url and no error message.
 */
package com.syvolix.sharescreen.ui.model

data class InviteUiState(
    val isLoading: Boolean = true,
    val posterUrl: String? = null,
    val error: String? = null
)
