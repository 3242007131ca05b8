/*
 * Wraps AlertDialog twice: once for yes/no confirmations and once for editing a device note.
 * Neither dialog closes itself; each button only calls back, so the caller keeps the visibility
 * flag and removes the dialog from composition.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * A yes/no dialog; the caller closes it in both callbacks.
 */
@Composable
fun ConfirmationDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    message: String,
    confirmButtonText: String = "确定",
    dismissButtonText: String = "取消"
) {
    // Tapping outside or pressing back also goes to onDismiss, so the cancel button and a dismiss
    // request behave the same.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmButtonText) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(dismissButtonText) } }
    )
}

/**
 * Edits a device note, starting from [initialNote]; confirm hands the typed text over.
 */
@Composable
fun EditNoteDialog(
    initialNote: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no key, so a changed initialNote is ignored while the dialog stays in
    // composition; reopening it after removal starts again from initialNote.
    var note by remember { mutableStateOf(initialNote) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("修改备注") },
        text = {
            OutlinedTextField(
                value = note,
                onValueChange = { note = it },
                singleLine = true,
                placeholder = { Text("请输入设备备注") }
            )
        },
        confirmButton = { TextButton(onClick = { onConfirm(note) }) { Text("保存") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}
