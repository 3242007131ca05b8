/*
 * Puts the delete text button into a row slot, such as a top bar's actions; the click only calls
 * onDeleteClick.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity

@Composable
internal fun RowScope.DeviceDetailActions(
    device: DeviceHistoryEntity?,
    onDeleteClick: () -> Unit
) {
    // No delete button while the device is null.
    if (device != null) {
        TextButton(onClick = onDeleteClick) { Text("删除") }
    }
}
