package com.syvolix.sharescreen.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Shown when the server answers that the action needs a membership (code 80032); confirm leads to
 * the VIP page.
 */
@Composable
fun MembershipPromptDialog(
    message: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("开通会员") },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text("去开通") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}
