/*
 * Wraps a multi-permission request so that the caller learns when every permission is granted.
 * After a denial the system will no longer re-prompt for, it shows a dialog leading to the app's
 * settings page. rememberPermissionHandler keeps a saved flag that the permission result callback
 * sets. A derived state combines that flag with the permission state to decide when
 * PermissionGuidanceDialog is shown. Both dialog buttons clear the flag, so the dialog appears
 * again only after another response.
 */
package com.syvolix.sharescreen.ui.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPermissionHandler(
    permissions: List<String>,
    onPermissionsGranted: () -> Unit,
    onDialogDismissed: () -> Unit = {} // 对话框关闭后的回调
): MultiplePermissionsState {
    val context = LocalContext.current

    // 用户是否已经响应过权限请求
    var userHasResponded by rememberSaveable { mutableStateOf(false) }

    val permissionsState = rememberMultiplePermissionsState(
        permissions = permissions
    ) { permissionResultMap ->
        // 任何一次权限回调，都代表用户已经响应过
        userHasResponded = true
        // An empty result map makes all() true, so onPermissionsGranted still runs.
        val allGranted = permissionResultMap.all { it.value }
        if (allGranted) {
            onPermissionsGranted()
        }
    }

    // 使用 remember 包裹计算逻辑
    val showGuidanceDialog by remember(userHasResponded, permissionsState) {
        // The dialog shows only after a response, with some permission missing and no rationale
        // due, which is the case Android reports after a permanent denial. A first denial that
        // still wants a rationale shows nothing.
        derivedStateOf {
            // 核心条件组合
            userHasResponded &&
            !permissionsState.allPermissionsGranted &&
            !permissionsState.shouldShowRationale
        }
    }

    if (showGuidanceDialog) {
        PermissionGuidanceDialog(
            onConfirm = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // Builds a "package:<app package>" URI so the settings screen opens on this
                    // app's details page.
                    data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)
                // 关闭对话框并重置状态，以便下次可以再次触发
                userHasResponded = false
                onDialogDismissed()
            },
            onDismiss = {
                // 用户手动关闭对话框，重置状态
                userHasResponded = false
                onDialogDismissed()
            }
        )
    }

    // The handler never launches the request itself; the caller triggers it through the returned
    // state.
    return permissionsState
}

/**
 * 一个私有的、独立的 Composable 函数，用于渲染权限引导对话框的 UI。
 * @param onConfirm 用户点击 "去设置" 按钮时的回调。
 * @param onDismiss 用户关闭对话框时的回调。
 */
@Composable
private fun PermissionGuidanceDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Tapping outside or pressing back also calls onDismiss, so the flag is cleared the same way
    // as with the cancel button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = onConfirm) {
                Text(text = "去设置")
            }
        },
        dismissButton = {
            OutlinedButton(onClick = onDismiss) {
                Text(text = "取消")
            }
        },
        title = { Text(text = "权限被拒绝") },
        text = { Text(text = "此功能需要相应权限才能使用。请前往应用设置手动授予。") },
    )
}
