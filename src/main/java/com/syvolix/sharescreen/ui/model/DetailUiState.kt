/*
 * Detail screen state; a fresh instance starts loading, with no device, error or dialog.
 */
package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity

data class DetailUiState(
    val isLoading: Boolean = true,
    val device: DeviceHistoryEntity? = null,
    val error: String? = null,
    val dialog: DialogType = DialogType.None,
)
