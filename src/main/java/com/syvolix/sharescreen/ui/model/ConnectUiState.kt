/*
 * Connect screen state: a loading flag and the dialog to show.
 */
package com.syvolix.sharescreen.ui.model

data class ConnectUiState(
    val isLoading: Boolean = false,
    val dialog: DialogType = DialogType.None
)
