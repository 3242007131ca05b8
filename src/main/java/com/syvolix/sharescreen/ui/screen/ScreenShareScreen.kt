/*
 * Runs a screen-sharing room screen. When it enters composition it initializes RtcManager and
 * joins the room, then draws RtcManager's state flows (sharing, remote stream, mic, system-audio
 * and speaker flags, loading, disconnect events) as a video area, a control row and a spinner.
 * ScreenShareScreen keeps only the exit dialog's state and passes flags and RtcManager toggle
 * callbacks down to BottomControls, which builds ControlItem buttons. Leaving by back key or the
 * leave button opens ConfirmationDialog, whose confirm calls onFinishActivity, while a disconnect
 * event shows a toast, resets the event to null and finishes directly.
 */
package com.syvolix.sharescreen.ui.screen

import android.widget.Toast

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.HearingDisabled
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.ScreenShare
import androidx.compose.material.icons.filled.StopScreenShare
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream
import cn.rongcloud.rtc.api.stream.RCRTCVideoView

import com.syvolix.sharescreen.ui.RtcManager

/**
 * Every flag read below comes from the RtcManager singleton, so this composable holds no RTC state
 * of its own, only the dialog's visibility and its text pair.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenShareScreen(roomId: String, onFinishActivity: () -> Unit) {
    val context = LocalContext.current

    // 收集 StateFlow
    val isMicEnabled by RtcManager.isMicEnabled.collectAsState()
    val isSystemAudioEnabled by RtcManager.isSystemAudioEnabled.collectAsState()
    val isSpeakerEnabled by RtcManager.isSpeakerEnabled.collectAsState()
    val isSharing by RtcManager.isSharing.collectAsState()
    val isViewingRemote by RtcManager.isViewingRemote.collectAsState()
    val remoteStream by RtcManager.remoteStream.collectAsState()
    val isLoading by RtcManager.isLoading.collectAsState()
    // A non-null value here means the session ended, and this screen sets it back to null once
    // handled.
    val disconnectedEvent by RtcManager.events.collectAsState()

    // 对话框状态
    var showEndSessionDialog by remember { mutableStateOf(false) }
    // Pair of dialog message and confirm-button label; each assignment in this file sets the same
    // pair, so the dialog's wording never varies here.
    var endSessionDialogContent by remember { mutableStateOf("您确定要退出吗？" to "确认退出") }

    // 生命周期管理（入房）
    DisposableEffect(roomId) {
        // Keyed on roomId, so init and joinRoom run again only when roomId changes, not on every
        // recomposition; the callback given to joinRoom only finishes the activity.
        RtcManager.init(context)
        RtcManager.joinRoom(roomId) {
            onFinishActivity()
        }

        onDispose {
        }
    }

    // 自动处理会话断开事件
    LaunchedEffect(disconnectedEvent) {
        // Re-runs whenever the event value changes; once it is reset to null the let block is
        // skipped, so the toast and finish happen once per event.
        disconnectedEvent?.let {
            // Toast text is the event's string form followed by a fixed suffix, so an event whose
            // text is "X" shows "X, 会话结束".
            Toast.makeText(context, "$it, 会话结束", Toast.LENGTH_LONG).show()
            // Writing to events.value makes the reset visible to every collector of the flow, and
            // it has to happen before finishing, or a later re-run of this effect would handle the
            // same event again.
            RtcManager.events.value = null // 清空事件，避免重复触发
            onFinishActivity()
        }
    }

    // 处理返回逻辑
    val onEndSessionClick = {
        endSessionDialogContent = "您确定要退出吗？" to "确认退出"
        showEndSessionDialog = true
    }

    // 拦截返回键
    BackHandler(onBack = onEndSessionClick)

    // 界面UI布局
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("房间号: $roomId") },
                colors = TopAppBarDefaults.smallTopAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                )
            )
        },
        containerColor = Color(0xFF2C2C2C)
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The display Box takes weight 1f, so it gets all the height left over after
            // BottomControls is measured.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // 屏幕显示区域
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Remote video needs both the viewing flag and a non-null stream; if either is
                    // missing the status text, driven by isSharing, shows instead.
                    if (isViewingRemote && remoteStream != null) {
                        // factory creates the RCRTCVideoView once, while update runs on
                        // recomposition and binds the current stream to it only when it is an
                        // RCRTCVideoInputStream; any other stream type leaves the view unbound.
                        AndroidView(
                            factory = { viewContext -> RCRTCVideoView(viewContext) },
                            modifier = Modifier.fillMaxSize(),
                            update = { view -> (remoteStream as? RCRTCVideoInputStream)?.setVideoView(view) }
                        )
                    } else {
                        Text(
                            text = if (isSharing) "状态: 共享中..." else "状态: 未开始",
                            color = Color.White,
                            fontSize = 20.sp
                        )
                    }
                }

                // 底部导航
                BottomControls(
                    isSharing = isSharing,
                    isViewingRemote = isViewingRemote,
                    isMicEnabled = isMicEnabled,
                    isSystemAudioEnabled = isSystemAudioEnabled,
                    isSpeakerEnabled = isSpeakerEnabled,
                    onToggleShare = { RtcManager.toggleShare() },
                    onToggleMic = { RtcManager.toggleMic() },
                    onToggleSystemAudio = { RtcManager.toggleSystemAudio() },
                    onToggleSpeaker = { RtcManager.toggleSpeaker() },
                    onViewerLeave = {
                        endSessionDialogContent = "您确定要退出吗？" to "确认退出"
                        showEndSessionDialog = true
                    }
                )
            }

            // 加载指示器
            if (isLoading) {
                // Drawn after the Column inside the same Box, so the spinner sits centered on top
                // of the video area and controls.
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            // 退出确认对话框
            if (showEndSessionDialog) {
                // Splits the pair into the message text and the confirm button's label.
                val (message, buttonText) = endSessionDialogContent
                // Confirm hides the dialog before finishing; dismiss, whether by tapping outside,
                // back, or Cancel, only hides it and keeps the session.
                ConfirmationDialog(
                    title = "温馨提示",
                    message = message,
                    confirmButtonText = buttonText,
                    onConfirm = {
                        showEndSessionDialog = false
                        onFinishActivity()
                    },
                    onDismiss = { showEndSessionDialog = false }
                )
            }
        }
    }
}

/**
 * Stateless: draws only from the flags passed in and reports taps through the callbacks, leaving
 * all toggling to the caller.
 */
@Composable
fun BottomControls(
    isSharing: Boolean,
    isViewingRemote: Boolean,
    isMicEnabled: Boolean,
    isSystemAudioEnabled: Boolean,
    isSpeakerEnabled: Boolean,
    onToggleShare: () -> Unit,
    onToggleMic: () -> Unit,
    onToggleSystemAudio: () -> Unit,
    onToggleSpeaker: () -> Unit,
    onViewerLeave: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.3f))
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A viewer gets a leave button in the first slot instead of the share toggle, so a viewer
        // can't start or stop sharing from here.
        if (isViewingRemote) {
            // 对端视图：显示“离开”按钮
            Button(
                onClick = onViewerLeave,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
            ) {
                Text("离开")
            }
        } else {
            // 分享视图：显示共享开关
            ControlItem(
                icon = if (isSharing) Icons.Default.StopScreenShare else Icons.Default.ScreenShare,
                text = if (isSharing) "停止共享" else "开始共享",
                onClick = onToggleShare
            )
        }

        // Mic and speaker items are always shown, and the system-audio item only while sharing, so
        // the row has three items when not sharing and four when sharing.
        ControlItem(
            icon = if(isMicEnabled) Icons.Default.Mic else Icons.Default.MicOff,
            text = "麦克风",
            onClick = onToggleMic
        )

        if (isSharing) {
            ControlItem(
                icon = if(isSystemAudioEnabled) Icons.Default.VolumeUp else Icons.Default.VolumeOff,
                text = "系统音频",
                onClick = onToggleSystemAudio
            )
        }

        ControlItem(
            icon = if(isSpeakerEnabled) Icons.Default.Campaign else Icons.Default.HearingDisabled,
            text = "扬声器",
            onClick = onToggleSpeaker
        )
    }
}

/**
 * The whole Column is clickable, so tapping either the icon or the label fires onClick; tint
 * colors both.
 */
@Composable
fun ControlItem(
    icon: ImageVector,
    text: String,
    onClick: () -> Unit,
    tint: Color = Color.White
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.clickable { onClick() }
    ) {
        // The label doubles as the accessibility description. background is applied before
        // padding, so the gray circle covers the full 36dp while the glyph is drawn inside the 6dp
        // inset.
        Icon(
            imageVector = icon,
            contentDescription = text,
            modifier = Modifier
                .size(36.dp)
                .background(Color.Gray.copy(alpha = 0.5f), CircleShape)
                .padding(6.dp),
            tint = tint
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = text, color = tint, fontSize = 12.sp)
    }
}

/**
 * Thin wrapper over AlertDialog; ScreenShareScreen never passes showDismissButton, so its dialog
 * always has the Cancel button.
 */
@Composable
private fun ConfirmationDialog(
    title: String,
    message: String,
    confirmButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    showDismissButton: Boolean = true
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = onConfirm) {
                Text(confirmButtonText)
            }
        },
        dismissButton = {
            if (showDismissButton) {
                // Cancel calls the same onDismiss as a tap outside the dialog, so both paths
                // behave identically.
                OutlinedButton(onClick = onDismiss) {
                    Text("取消")
                }
            }
        },
        title = { Text(title, fontWeight = FontWeight.Bold) },
        text = { Text(message, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth()) }
    )
}
