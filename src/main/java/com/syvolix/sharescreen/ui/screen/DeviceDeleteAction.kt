package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity

@Composable
internal fun RowScope.DeviceDeleteAction(
    device: DeviceHistoryEntity?,
    showDeleteConfirmDialog: MutableState<Boolean>
) {
    // No delete button while the device is null.
    if (device != null) {
        // Without keys, remember keeps the first handler even if another state is passed later.
        val onClick = remember { ShowDeleteDialogAction(showDeleteConfirmDialog) }
        TextButton(onClick = onClick) {}
    }
}
