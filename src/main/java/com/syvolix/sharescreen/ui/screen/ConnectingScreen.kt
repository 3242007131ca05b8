/*
 * Runs the caller side of a screen-share invitation, using RongCloud private text messages as the
 * signalling channel. ConnectingScreen collects the ViewModel's uiState and asks it to prepare for
 * ryUid. Once the state is ReadyToShare, ReadyToShareHandler requests microphone and camera
 * permissions and then sends an invite that carries roomId. A message listener, registered while
 * the screen is composed, acts on REJECT and ACCEPT replies from the ReadyToShare target only, and
 * a timeout job sends CANCEL after 30 seconds. The waitingForAccept flag is owned by
 * ConnectingScreen and changed by the handler; it switches the UI to the waiting view and starts
 * or cancels the timeout.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package com.syvolix.sharescreen.ui.screen

import android.Manifest
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.syvolix.sharescreen.ui.util.rememberPermissionHandler
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Log TAG 常量
private const val TAG = "ConnectingScreen"
// 消息前缀常量
private const val INVITE_PREFIX = "INVITE_SHARE_SCREEN:roomId="
/**
 * The accept text ends with "roomId=", so the room to join is everything after the prefix:
 * "ACCEPT_SHARE_SCREEN:roomId=abc" yields "abc". Reject and cancel are matched with startsWith, so
 * any suffix after them is ignored.
 */
private const val ACCEPT_PREFIX = "ACCEPT_SHARE_SCREEN:roomId="
private const val REJECT_PREFIX = "REJECT_SHARE_SCREEN"
private const val CANCEL_PREFIX = "CANCEL_SHARE_SCREEN"
// 邀请超时时间（秒）
private const val INVITATION_TIMEOUT_SECONDS = 30L

/**
 * 建立连接屏幕 - 状态协调器
 * 负责根据不同的连接状态显示相应的UI
 *
 * @param navController 导航控制器
 * @param ryUid 融云用户ID
 * @param roomId 房间ID
 * @param viewModel 连接状态管理ViewModel
 */
@Composable
fun ConnectingScreen(
    navController: NavController,
    ryUid: String,
    roomId: String,
    viewModel: ConnectingViewModel = viewModel()
) {
    // uiState drives both what is rendered and which sender the message listener accepts replies
    // from.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This is true from the moment an invite send starts until the user cancels or the send fails.
    // It is the single switch between the waiting view and the preparation view.
    var waitingForAccept by remember { mutableStateOf(false) }
    // This holds the pending timeout so that reject, accept and user cancel can stop it before it
    // sends CANCEL.
    var timeoutJob by remember { mutableStateOf<Job?>(null) }

    // Keyed on ryUid, so preparation runs again only if a different user id is passed in.
    LaunchedEffect(key1 = ryUid) {
        viewModel.prepareForConnection(ryUid)
    }

    // Keyed on Unit, so one listener is registered when the screen enters composition. onDispose
    // removes it, so replies arriving after the screen is gone are not handled.
    DisposableEffect(key1 = Unit) {
        val listener = object : OnReceiveMessageWrapperListener() {
            override fun onReceivedMessage(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean) {
                // Null messages and non-text content are dropped before any parsing.
                val textMessage = message?.content as? TextMessage ?: return
                val receivedContent = textMessage.content
                Log.d(TAG, "融云SDK收到消息: 来自 ${message.senderUserId}, 内容: \"$receivedContent\"")
                // 只处理来自被邀请用户的回复
                val invitedTargetId = (uiState as? ConnectionUiState.ReadyToShare)?.targetId
                if (invitedTargetId == null || message.senderUserId != invitedTargetId) return
                if (receivedContent.startsWith(REJECT_PREFIX)) {
                    // The toast, the state writes and the navigation run on the main dispatcher
                    // through the composition's scope rather than on the listener's calling
                    // thread.
                    scope.launch(Dispatchers.Main) {
                        Toast.makeText(context, "对方已拒绝邀请", Toast.LENGTH_SHORT).show()
                        waitingForAccept = false
                        timeoutJob?.cancel() // 取消超时任务
                        navController.popBackStack()
                    }
                } else if (receivedContent.startsWith(ACCEPT_PREFIX)) {
                    // The room id comes from the reply, not from this screen's roomId parameter.
                    val receivedRoomId = receivedContent.substringAfter(ACCEPT_PREFIX)
                    scope.launch(Dispatchers.Main) {
                        timeoutJob?.cancel() // 收到接受消息也取消超时任务
                        // A non-inclusive popUpTo to the home screen removes this connecting
                        // screen from the back stack, so going back from the host share screen
                        // lands on home.
                        navController.navigate("${AppScreens.HOST_SHARE_SCREEN}/$receivedRoomId") {
                            popUpTo(AppScreens.HOME_SCREEN) { inclusive = false }
                        }
                    }
                }
            }
        }
        RongCoreClient.addOnReceiveMessageListener(listener)
        onDispose { RongCoreClient.removeOnReceiveMessageListener(listener) }
    }

    // 监听 waitingForAccept 状态，启动或取消超时任务
    LaunchedEffect(waitingForAccept, uiState) {
        val targetId = (uiState as? ConnectionUiState.ReadyToShare)?.targetId
        if (waitingForAccept && targetId != null) {
            timeoutJob = scope.launch {
                // 30L * 1000 gives 30 000 ms. After that delay the screen pops whether or not the
                // CANCEL message is delivered.
                delay(INVITATION_TIMEOUT_SECONDS * 1000)
                // 超时后，发送取消消息
                sendMessageToUser(
                    targetId,
                    CANCEL_PREFIX,
                    onSuccess = {
                        Toast.makeText(context, "邀请已发送超时", Toast.LENGTH_SHORT).show()
                        navController.popBackStack() // 超时后自动返回
                    },
                    onFailure = {
                        Toast.makeText(context, "网络异常，邀请发送失败", Toast.LENGTH_SHORT).show()
                        navController.popBackStack() // 即使发送失败也返回
                    }

                )
            }
        } else {
            // Reached when the handler clears the flag, for example after a failed invite send or
            // a user cancel.
            timeoutJob?.cancel() // 如果不再等待，确保任务被取消
        }
    }

    Scaffold { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.Center
        ) {
            // This when covers the three ConnectionUiState cases the screen handles: Preparing,
            // ReadyToShare and ConnectionFailed.
            when (val state = uiState) {
                is ConnectionUiState.Preparing -> {
                    LoadingView("正在连接...")
                }

                is ConnectionUiState.ReadyToShare -> {
                    // The handler keeps no waiting state of its own. It reads the flag and reports
                    // changes through onWaitingStateChange.
                    ReadyToShareHandler(
                        share = state,
                        navController = navController,
                        waitingForAccept = waitingForAccept,
                        onWaitingStateChange = { isWaiting -> waitingForAccept = isWaiting },
                        roomId = roomId
                    )
                }

                is ConnectionUiState.ConnectionFailed -> {
                    // Shows the ViewModel's failure message, with a button that only pops back.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("连接失败: ${state.message}")
                        Spacer(Modifier.height(16.dp))
                        Button(onClick = { navController.popBackStack() }) {
                            Text("返回主页")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Asks for RECORD_AUDIO and CAMERA, sends the invite once they are granted, and shows either the
 * preparation view with a permission banner or the waiting view with a cancel button.
 */
@Composable
private fun ReadyToShareHandler(
    share: ConnectionUiState.ReadyToShare,
    navController: NavController,
    waitingForAccept: Boolean,
    onWaitingStateChange: (Boolean) -> Unit,
    roomId: String
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The guard skips sending while a reply is already awaited. The flag is raised before the send
    // so that the waiting view replaces the preparation view immediately.
    val sendInvitation = {
        if (!waitingForAccept) {
            onWaitingStateChange(true)
            // For roomId "r1" the text sent is "INVITE_SHARE_SCREEN:roomId=r1".
            val message = "$INVITE_PREFIX$roomId"
            // Success does nothing here, because the waiting view stays until a reply, a cancel or
            // the timeout. A failed send clears the flag and leaves the screen.
            sendMessageToUser(share.targetId, message, onSuccess = {}, onFailure = {
                scope.launch(Dispatchers.Main) {
                    Toast.makeText(context, "邀请发送失败，请检查网络", Toast.LENGTH_SHORT).show()
                    onWaitingStateChange(false)
                    navController.popBackStack()
                }
            })
        }
    }

    // sendInvitation is a new lambda on each recomposition. Keying remember on it rebuilds the
    // grant callback, so the callback sees the current waiting flag. Dismissing the dialog pops
    // back.
    val permissionsState = rememberPermissionHandler(
        permissions = listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
        onPermissionsGranted = remember(sendInvitation) { { sendInvitation() } },
        onDialogDismissed = {
            navController.popBackStack()
        }
    )

    // This check runs once on entry. If permissions are already granted, the invite goes out at
    // once; otherwise the grant path goes through onPermissionsGranted.
    LaunchedEffect(key1 = Unit) {
        if (!permissionsState.allPermissionsGranted) {
            permissionsState.launchMultiplePermissionRequest()
        } else {
            sendInvitation()
        }
    }

    // Recomputed on every recomposition from the current permission states, so the banner
    // disappears as each permission is granted.
    val permissionRationaleText = getDynamicRationaleText(permissionsState)

    if (waitingForAccept) {
        // The screen pops back whether or not the cancel message is delivered. Clearing the flag
        // first removes this view, so a second tap cannot send and pop again, and cancels the
        // timeout job.
        WaitingForAcceptView(onCancel = {
            onWaitingStateChange(false)
            sendMessageToUser(
                share.targetId,
                CANCEL_PREFIX,
                onSuccess = { navController.popBackStack() },
                onFailure = { navController.popBackStack() }
            )
        })
    } else {
        // The banner is pinned to the top while the loading column stays centred beneath it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            PermissionRationaleBanner(
                modifier = Modifier.align(Alignment.TopCenter),
                text = permissionRationaleText
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoadingView("正在准备共享环境...")

                // 只有当应该显示理由时，才显示备用提示信息
                if (permissionsState.shouldShowRationale) {
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = "屏幕共享需要录音和摄像头权限才能正常工作。",
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(8.dp))
                    Button(onClick = { permissionsState.launchMultiplePermissionRequest() }) {
                        Text("授权")
                    }
                }
            }
        }
    }
}

/**
 * Builds the banner text from the permissions that are still ungranted. If only CAMERA is missing,
 * the camera title and description are used; if both are missing, the combined pair is used.
 */
private fun getDynamicRationaleText(permissionsState: MultiplePermissionsState): AnnotatedString {
    val permissionsToRequest = permissionsState.permissions
        .filter { !it.status.isGranted }
        .map { it.permission }

    val isCameraNeeded = permissionsToRequest.contains(Manifest.permission.CAMERA)
    val isAudioNeeded = permissionsToRequest.contains(Manifest.permission.RECORD_AUDIO)

    val (title, description) = when {
        isCameraNeeded && isAudioNeeded -> "摄像头与麦克风权限使用说明" to "用于在屏幕共享时采集并传输您的声音与摄像头画面，为您提供音视频通话功能。"
        isCameraNeeded -> "摄像头权限使用说明" to "用于在屏幕共享时采集并传输您的摄像头画面。"
        isAudioNeeded -> "麦克风权限使用说明" to "用于在屏幕共享时采集并传输您的声音。"
        else -> "" to ""
    }
    // When neither permission is missing, the empty result makes PermissionRationaleBanner draw
    // nothing.
    if (title.isEmpty()) return AnnotatedString("")
    // The result is the title in bold, then a line break, then the description.
    return buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(title)
        }
        append("\n")
        append(description)
    }
}

/**
 * The outer padding sits before the background, so it acts as a margin around the card. The inner
 * padding sits after the background, so it insets the text inside the card.
 */
@Composable
private fun PermissionRationaleBanner(modifier: Modifier = Modifier, text: AnnotatedString) {
    if (text.isNotEmpty()) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .background(
                    color = Color(0xFFFFFBEB),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = text,
                color = Color(0xFFB45309),
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
    }
}


/**
 * A 64 dp spinner above a caption. Preparing, the preparation view and the waiting view all reuse
 * it with their own text.
 */
@Composable
private fun LoadingView(text: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(64.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 3.dp
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = text,
            color = TextSlightGray,
            fontSize = 16.sp
        )
    }
}

/**
 * Waiting state: a spinner and caption above a full-width pill button that calls onCancel.
 */
@Composable
private fun WaitingForAcceptView(onCancel: () -> Unit) {
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        LoadingView("等待对方接受共享...")
        Spacer(modifier = Modifier.height(32.dp))
        Button(
            onClick = onCancel,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(50.dp),
            colors = ButtonDefaults.buttonColors(containerColor = RemoteButtonBlue)
        ) {
            Text("取消")
        }
    }
}

/**
 * Wraps content in a RongCloud TextMessage and sends it as a PRIVATE conversation message to
 * targetId, passing null for the two middle sendMessage arguments. The SDK's success and error
 * callbacks are forwarded to onSuccess and onFailure. Callers that touch the UI from these
 * callbacks choose their own dispatcher.
 */
internal fun sendMessageToUser(
    targetId: String,
    content: String,
    onSuccess: () -> Unit,
    onFailure: () -> Unit
) {
    Log.d(TAG, "sendMessageToUser: To=$targetId, Content=\"$content\"")
    val textMessage = TextMessage.obtain(content)
    val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage)
    RongCoreClient.getInstance().sendMessage(
        message, null, null,
        object : IRongCoreCallback.ISendMessageCallback {
            // Only the SDK's success callback reaches the caller's onSuccess.
            override fun onSuccess(msg: Message) {
                Log.d(TAG, "sendMessageToUser SUCCESS!")
                onSuccess()
            }

            // The error code is only logged; callers get a plain onFailure with no details.
            override fun onError(msg: Message, coreErrorCode: IRongCoreEnum.CoreErrorCode) {
                Log.e(TAG, "sendMessageToUser FAILED! Code: $coreErrorCode")
                onFailure()
            }

            // The attach stage needs no handling here.
            override fun onAttached(msg: Message) {}
        }
    )
}

// ===================================================================
//  预览代码
// ===================================================================
@Preview(showBackground = true, name = "主加载状态预览")
@Composable
fun ConnectingScreenPreview() {
    // Shows the handler with waitingForAccept false and no-op callbacks, so the preparation view
    // and, if permissions are missing, the banner are rendered.
    ShareScreenTheme {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // 模拟 ReadyToShare 状态，用于加载动画
            ReadyToShareHandler(
                share = ConnectionUiState.ReadyToShare(selfId = "preview_self_id", targetId = "preview_user_id"),
                navController = rememberNavController(),
                waitingForAccept = false,
                onWaitingStateChange = {},
                roomId = "preview_room"
            )
        }
    }
}
