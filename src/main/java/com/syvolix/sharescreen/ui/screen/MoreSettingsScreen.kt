/*
 * Renders the "more settings" page: a back arrow, a logout action, menu rows that navigate to the
 * password screen or to web-view agreement pages, and an account-deletion button pinned to the
 * bottom. Logout and deletion first set a local dialog state, and only the dialog's confirm button
 * calls the view model. A one-time collector turns the view model's event stream into a loading
 * flag and toasts. The view model is obtained from the hosting Activity's store, so the Activity
 * owns it rather than this composable.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.syvolix.sharescreen.ui.common.ConfirmationDialog
import com.syvolix.sharescreen.ui.model.AuthEvent
import com.syvolix.sharescreen.ui.model.MoreSettingsViewModel
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.TextGray
import kotlinx.coroutines.flow.collectLatest
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The default view model argument calls checkNotNull, which throws IllegalStateException when the
 * local context is not a ViewModelStoreOwner; callers outside such a host must pass a view model
 * explicitly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreSettingsScreen(
    navController: NavController,
    // 以 Activity（LocalContext）作为 ViewModelStoreOwner
    viewModel: MoreSettingsViewModel = viewModel(
        viewModelStoreOwner = checkNotNull(LocalContext.current as? ViewModelStoreOwner)
    )
) {
    // 统一管理 UI 状态
    var dialogState by remember { mutableStateOf<DialogState>(DialogState.None) }
    // Held only in composition through remember, so the flag resets whenever the screen leaves and
    // re-enters composition.
    var isLoading by remember { mutableStateOf(false) } // 用于删除账号时的 Loading 动画

    val context = LocalContext.current

    // The Unit key starts the collector once per entry into composition, and collectLatest cancels
    // an unfinished handler when a newer event arrives.
    LaunchedEffect(Unit) {
        // 监听来自 ViewModel 的全局事件
        viewModel.event.collectLatest { event ->
            isLoading = false // 任何事件返回，都关闭全局加载动画
            // Because the flag is cleared first, each event is handled from a known state: Loading
            // clears then sets the flag, so the spinner stays up; Failure clears it and shows a
            // long toast; VerificationCodeSent only clears it.
            when (event) {
                is AuthEvent.Loading -> { isLoading = true }
                is AuthEvent.Success -> { Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show() }
                is AuthEvent.Failure -> { Toast.makeText(context, event.message, Toast.LENGTH_LONG).show() }
                is AuthEvent.VerificationCodeSent -> {}
            }
        }
    }

    // 统一弹出 ConfirmationDialog
    when (dialogState) {
        is DialogState.Logout -> {
            // The confirm handler resets the dialog state before calling performLogout, so the
            // dialog disappears on the next recomposition whatever the call's outcome.
            ConfirmationDialog(
                onDismiss = { dialogState = DialogState.None },
                onConfirm = {
                    dialogState = DialogState.None
                    viewModel.performLogout()
                },
                title = "温馨提示",
                message = "您确定要退出登录吗？",
                confirmButtonText = "确认退出",
                dismissButtonText = "取消"
            )
        }
        is DialogState.DeleteAccount -> {
            // Same pattern as logout: the dialog closes first, then performDeleteAccount runs, and
            // its Loading event swaps the delete button for the spinner.
            ConfirmationDialog(
                onDismiss = { dialogState = DialogState.None },
                onConfirm = {
                    dialogState = DialogState.None
                    viewModel.performDeleteAccount()
                },
                title = "温馨提示",
                message = "账号注销后不可恢复，确定要注销？",
                confirmButtonText = "立即注销",
                dismissButtonText = "取消"
            )
        }
        else -> { /* 不显示任何对话框 */ }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = "更多设置") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
                actions = {
                    TextButton(onClick = { dialogState = DialogState.Logout }) {
                        Text(text = "退出")
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = Color.Transparent
                )
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 顶部菜单项
            SettingsItem(text = "修改密码") {
                // Route strings must match the destinations registered in the navigation graph, or
                // navigate throws IllegalArgumentException.
                navController.navigate("forgot_password_screen")
            }
            SettingsItem(text = "隐私协议") {
                // URLEncoder percent-escapes the URL's colon and slashes (for example "/" becomes
                // "%2F"), so the whole address fits in one route segment instead of splitting the
                // webview route.
                val encodedUrl = URLEncoder.encode("https://appapi.example/html_article/101/269.html", StandardCharsets.UTF_8.name())
                // The Chinese title is encoded as UTF-8 percent bytes so non-ASCII text survives
                // the route.
                val encodedTitle = URLEncoder.encode("隐私协议", StandardCharsets.UTF_8.name())
                // The route is built as webview_screen/{url}/{title}, and the receiving screen
                // decodes both segments.
                navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
            }
            SettingsItem(text = "会员协议") {
                val encodedUrl = URLEncoder.encode("https://appapi.example/html_article/101/272.html", StandardCharsets.UTF_8.name())
                val encodedTitle = URLEncoder.encode("会员协议", StandardCharsets.UTF_8.name())
                navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
            }
            SettingsItem(text = "用户协议") {
                val encodedUrl = URLEncoder.encode("https://appapi.example/html_article/101/272.html", StandardCharsets.UTF_8.name())
                val encodedTitle = URLEncoder.encode("用户协议", StandardCharsets.UTF_8.name())
                navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
            }

            // The weighted spacer takes all remaining height in the full-size column, pushing the
            // delete control to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))

            // 底部删除按钮，加载中时显示进度条
            if (isLoading) {
                // Showing the spinner instead of the button keeps deletion from being triggered
                // again while a request is pending; its 32dp bottom padding matches the spacer
                // below the button.
                CircularProgressIndicator(modifier = Modifier.padding(bottom = 32.dp))
            } else {
                OutlinedButton(
                    onClick = { dialogState = DialogState.DeleteAccount },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .height(48.dp),
                    shape = RoundedCornerShape(50),
                    border = BorderStroke(1.dp, TextGray)
                ) {
                    Text(
                        text = "删除",
                        color = TextGray,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                // This spacer sits only in the button branch; in the loading branch the spinner's
                // own padding supplies the same bottom gap.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}


/**
 * 设置列表项：文字、右箭头和底部分割线
 */
@Composable
private fun SettingsItem(text: String, onClick: () -> Unit) {
    // clickable comes before padding, so the touch area spans the full width including the 16dp
    // side padding, while the text and the divider are inset by it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                style = MaterialTheme.typography.bodyLarge.copy(color = TextDark)
            )
            // The weighted spacer pushes the arrow icon to the trailing edge whatever the text
            // length.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "Navigate",
                tint = TextGray
            )
        }
        // The divider sits inside the padded clickable column, so it is part of the tap target and
        // indented 16dp on each side.
        HorizontalDivider(color = Color.LightGray.copy(alpha = 0.3f))
    }
}


/**
 * 预览函数
 */
@Preview(showBackground = true)
@Composable
fun MoreSettingsScreenPreview() {
    // The preview passes only a navigation controller, so the view model comes from the default
    // argument.
    ShareScreenTheme {
        MoreSettingsScreen(navController = rememberNavController())
    }
}
