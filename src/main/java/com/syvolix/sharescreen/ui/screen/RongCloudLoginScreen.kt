/*
 * Drives a two-user screen-share handshake over RongCloud text messages inside one Compose screen.
 * The user logs in by fetching a token and connecting the IM client, then either invites a target
 * user or answers an incoming invitation in a dialog. Invitations, acceptances and cancellations
 * travel as plain text messages with fixed prefixes, parsed by one receive listener that writes
 * into the screen's remembered state on the main thread. The inviter waits up to a fixed timeout,
 * and both sides open ScreenShareActivity with the same room ID, the invitee passing true and the
 * inviter passing false.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.syvolix.sharescreen.rongyun.ScreenShareActivity
import com.syvolix.sharescreen.rongyun.common.MockAppServer
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.ReceivedProfile
import io.rong.message.TextMessage
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "RongCloudControlScreen"

/**
 * Wire format of an invitation: the prefix followed directly by the room ID, so room 3f2a9c1b is
 * sent as the prefix plus those eight characters, and receivers take everything after the prefix
 * as the room ID.
 */
private const val INVITE_PREFIX = "INVITE_SHARE_SCREEN:roomId="
/**
 * Same layout as the invitation, sent back by the invitee with the room ID it was given, so the
 * inviter joins the same room.
 */
private const val ACCEPT_PREFIX = "ACCEPT_SHARE_SCREEN:roomId="
/**
 * Unlike the other two, a cancellation carries no room ID and is matched by exact equality, not by
 * prefix.
 */
private const val CANCEL_PREFIX = "CANCEL_SHARE_SCREEN"
/**
 * Seconds the inviter stays in WAITING_FOR_ACCEPT; it is multiplied by 1000 before delay, giving
 * 30000 ms.
 */
private const val INVITATION_TIMEOUT_SECONDS = 30L

/**
 * All screen state lives in remembered Compose state here; the helper functions below hold no
 * state and report transitions only through the updateState callback they are given.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RongCloudLoginScreen(navController: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var selfUserId by remember { mutableStateOf("") }
    var targetUserId by remember { mutableStateOf("") }
    // Chooses which of the four panels the Column shows; every login, invite and cancel transition
    // goes through this variable.
    var uiState by remember { mutableStateOf(UiState.LOGGING_IN) }
    // Non-null while an incoming invite dialog is shown; the listener assigns it without checking,
    // so a newer invite replaces a pending one.
    var receivedInvitation by remember { mutableStateOf<Pair<String, String>?>(null) } // Pair<发送者ID, 房间ID>
    // Used to post work onto the main thread, so callbacks from the IM SDK can change Compose
    // state and show toasts.
    val mainHandler = remember { Handler(Looper.getMainLooper()) }
    // Holds the running timeout coroutine so the accept handler and cancelShare can stop it before
    // it sends a cancellation.
    var timeoutJob by remember { mutableStateOf<Job?>(null) }

    // A new listener object is built each time uiState changes.
    val messageListener = remember(uiState) { // 当 uiState 改变时，listener需要重新生成
        object : OnReceiveMessageWrapperListener() {
            override fun onReceivedMessage(message: Message, profile: ReceivedProfile) {
                // Non-text messages are ignored, since the whole protocol is carried as text.
                if (message.content !is TextMessage) return
                val text = (message.content as TextMessage).content
                // 日志中加入自身 ID，方便调试
                Log.d(TAG, "[${selfUserId.ifEmpty { "GUEST" }}] 收到来自 ${message.senderUserId} 的消息: \"$text\"")

                // Parsing and state updates run on the main looper rather than on the thread the
                // SDK delivers the message on.
                mainHandler.post {
                    if (text.startsWith(INVITE_PREFIX)) {
                        // Stored together with the sender so the dialog can reply to that user
                        // with the same room ID.
                        val roomId = text.substringAfter(INVITE_PREFIX)
                        // 弹窗提示用户
                        receivedInvitation = Pair(message.senderUserId, roomId)
                    } else if (text.startsWith(ACCEPT_PREFIX)) {
                        // 只有当自己在等待状态、且消息来自被邀请的用户时，才响应接受消息
                        if (uiState == UiState.WAITING_FOR_ACCEPT && message.senderUserId == targetUserId) {
                            // Stopping the timer first keeps it from later sending a cancellation
                            // and resetting the state after the room has opened.
                            timeoutJob?.cancel() // 取消超时
                            val roomId = text.substringAfter(ACCEPT_PREFIX)
                            // 我是 B，对方 A 接受了，我进入观看房
                            ScreenShareActivity.startActivity(context, roomId, false)
                            uiState = UiState.LOGGED_IN // 回到已登录状态
                        }
                    } else if (text == CANCEL_PREFIX) {
                        // 确保只有收到邀请者的取消消息时才响应
                        if (receivedInvitation?.first == message.senderUserId) {
                            // A cancellation from anyone other than the pending invite's sender is
                            // dropped, so one user cannot close another user's invite.
                            Toast.makeText(context, "对方已取消邀请", Toast.LENGTH_SHORT).show()
                            receivedInvitation = null // 关闭弹窗
                        }
                    }
                }
            }
        }
    }

    // 监听器生命周期管理
    DisposableEffect(Unit) {
        // Registered once for the composable's lifetime and removed on dispose, so leaving the
        // screen stops message handling.
        RongCoreClient.addOnReceiveMessageListener(messageListener)
        onDispose {
            RongCoreClient.removeOnReceiveMessageListener(messageListener)
        }
    }

    // 在 uiState 变为 WAITING_FOR_ACCEPT 时启动超时计时器
    LaunchedEffect(uiState) {
        // Re-runs on every uiState change: entering WAITING_FOR_ACCEPT arms the timer, and any
        // other state cancels a timer left from before.
        if (uiState == UiState.WAITING_FOR_ACCEPT) {
            timeoutJob = scope.launch {
                Log.d(TAG, "启动 $INVITATION_TIMEOUT_SECONDS 秒超时定时器...")
                // If the job is cancelled during this delay, the lines below never run.
                delay(INVITATION_TIMEOUT_SECONDS * 1000)

                // 如果代码能执行到这里，说明没有取消，那么就是真的超时了
                Log.d(TAG, "邀请超时!")
                // Tells the invitee to close its dialog; the empty callbacks mean a failed send is
                // not reported.
                sendMessageToUser(targetUserId, CANCEL_PREFIX, {}, {}) // 通知对方关闭邀请弹窗
                Toast.makeText(context, "邀请超时，对方未响应", Toast.LENGTH_SHORT).show()
                uiState = UiState.LOGGED_IN // 回到已登录状态
            }
        } else {
            // 如果状态变了，就取消超时任务
            timeoutJob?.cancel()
        }
    }

    // Login is gated on both microphone and camera being granted; attemptLogin asks for them when
    // they are not.
    val audioAndCameraPermissionState = rememberMultiplePermissionsState(
        permissions = listOf(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
    )

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (uiState) {
                // --- 状态：登录 ---
                UiState.LOGGING_IN -> {
                    Text("登录以发起或接收共享", fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(32.dp))
                    OutlinedTextField(
                        value = selfUserId,
                        onValueChange = { selfUserId = it },
                        label = { Text("您的用户ID") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    Spacer(Modifier.height(24.dp))
                    Button(
                        onClick = { attemptLogin(context, audioAndCameraPermissionState, selfUserId, { newState -> uiState = newState }) },
                        modifier = Modifier.fillMaxWidth().height(48.dp)
                    ) { Text("登录") }
                }

                // --- 状态：已登录 (发起端) ---
                UiState.LOGGED_IN -> {
                    Text("发起屏幕共享", fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(32.dp))
                    OutlinedTextField(
                        value = targetUserId,
                        onValueChange = { targetUserId = it },
                        label = { Text("目标用户ID") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    Spacer(Modifier.height(24.dp))
                    Button(
                        onClick = { startShare(context, targetUserId, { newState -> uiState = newState }, mainHandler) },
                        modifier = Modifier.fillMaxWidth().height(48.dp)
                    ) { Text("发送邀请") }
                }

                // --- 状态：加载/发送中 ---
                UiState.LOADING -> {
                    CircularProgressIndicator()
                    Spacer(Modifier.height(16.dp))
                    Text("请稍候...")
                }

                // --- 状态：等待响应 ---
                UiState.WAITING_FOR_ACCEPT -> {
                    CircularProgressIndicator()
                    Spacer(Modifier.height(16.dp))
                    Text("等待 ${targetUserId} 接受邀请...")
                    Spacer(Modifier.height(24.dp))
                    OutlinedButton(
                        onClick = { cancelShare(timeoutJob, targetUserId, { newState -> uiState = newState }) }
                    ) { Text("取消邀请") }
                }
            }
        }

        // --- 接收端弹窗 ---
        if (receivedInvitation != null) {
            val (fromUserId, roomId) = receivedInvitation!!
            // Dismissing, rejecting and accepting all clear receivedInvitation; rejecting sends
            // nothing back, so the inviter only learns of it through its timeout, and accepting
            // opens the activity only after the accept message is sent.
            AlertDialog(
                onDismissRequest = { receivedInvitation = null },
                title = { Text("收到共享请求") },
                text = { Text("用户 $fromUserId 申请观看您屏幕共享，是否接受？") },
                confirmButton = {
                    Button(onClick = {
                        // 回复“接受”消息
                        sendMessageToUser(fromUserId, "$ACCEPT_PREFIX$roomId", {
                            // 我是 A，作为共享者进入房间
                            mainHandler.post { ScreenShareActivity.startActivity(context, roomId, true) }
                        }, {
                            // On a failed reply the invitee stays on this screen with the dialog
                            // already closed and sees a toast.
                            mainHandler.post { Toast.makeText(context, "回复失败", Toast.LENGTH_SHORT).show() }
                        })
                        receivedInvitation = null
                    }) { Text("同意") }
                },
                dismissButton = {
                    OutlinedButton(onClick = { receivedInvitation = null }) { Text("拒绝") }
                }
            )
        }
    }
}

/**
 * Validates the ID, then either starts connecting or requests permissions; after a permission
 * prompt the user must press login again, since nothing here retries.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun attemptLogin(context: Context, permissionState: MultiplePermissionsState, selfUserId: String, updateState: (UiState) -> Unit) {
    if (selfUserId.isBlank()) {
        Toast.makeText(context, "您的用户ID不能为空", Toast.LENGTH_SHORT).show()
        return
    }
    if (permissionState.allPermissionsGranted) {
        updateState(UiState.LOADING)
        // On success the screen moves from LOADING to LOGGED_IN; on failure it returns to
        // LOGGING_IN and shows the failure text from the token or connect step.
        getTokenAndConnect(selfUserId, {
            updateState(UiState.LOGGED_IN)
            Toast.makeText(context, "登录成功!", Toast.LENGTH_SHORT).show()
        }, {
            updateState(UiState.LOGGING_IN)
            Toast.makeText(context, "登录失败: $it", Toast.LENGTH_SHORT).show()
        })
    } else {
        permissionState.launchMultiplePermissionRequest()
    }
}

/**
 * Creates a fresh room, sends the invite and moves from LOADING to WAITING_FOR_ACCEPT on success
 * or back to LOGGED_IN with a toast on failure.
 */
private fun startShare(context: Context, targetUserId: String, updateState: (UiState) -> Unit, handler: Handler) {
    if (targetUserId.isBlank()) {
        Toast.makeText(context, "目标用户ID不能为空", Toast.LENGTH_SHORT).show()
        return
    }
    // Room ID is the first eight characters of a random UUID, e.g. 3f2a9c1b from 3f2a9c1b-...; the
    // first hyphen sits at index 8, so the ID is eight hex digits.
    val roomId = UUID.randomUUID().toString().substring(0, 8)
    val inviteMsg = "$INVITE_PREFIX$roomId"
    updateState(UiState.LOADING)

    sendMessageToUser(targetUserId, inviteMsg,
        onSuccess = { updateState(UiState.WAITING_FOR_ACCEPT) },
        onFailure = { handler.post { updateState(UiState.LOGGED_IN); Toast.makeText(context, "邀请发送失败", Toast.LENGTH_SHORT).show() } }
    )
}

/**
 * Runs when the inviter taps cancel: stops the timer, tells the target to close its dialog and
 * returns to LOGGED_IN without waiting for the send result.
 */
private fun cancelShare(timeoutJob: Job?, targetUserId: String, updateState: (UiState) -> Unit) {
    timeoutJob?.cancel() // 取消超时
    sendMessageToUser(targetUserId, CANCEL_PREFIX, {}, {}) // 通知对方已取消
    updateState(UiState.LOGGED_IN) // 回到已登录状态
}

/**
 * Two-step login: fetch a token for userId, then connect with it; a failure at either step reaches
 * onFailure with a message naming the step and its code.
 */
private fun getTokenAndConnect(userId: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
    MockAppServer.getToken("YOUR_APP_KEY", "YOUR_APP_SECRET", userId, object :
        MockAppServer.GetTokenCallback{
        override fun onGetTokenSuccess(token: String) {
            // Only reached with a token in hand, so the connect step never starts without one.
            connectIMServer(token, onSuccess, onFailure)
        }

        override fun onGetTokenFailed(code: String) {
            onFailure.invoke("获取 Token 失败，code = $code")
        }

    })
}

private fun connectIMServer(token: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
    // onSuccess receives the user ID the IM server reports for this token.
    RongIMClient.connect(token, object : RongIMClient.ConnectCallback() {
        override fun onSuccess(userId: String) { onSuccess.invoke(userId) }
        override fun onError(errorCode: RongIMClient.ConnectionErrorCode) { onFailure.invoke("连接融云 IM 服务失败，code = $errorCode") }
        // Database-open notifications are ignored; only success or error decides the login result.
        override fun onDatabaseOpened(databaseOpenStatus: RongIMClient.DatabaseOpenStatus) {}
    })
}



/**
 * Preview renders only the theme wrapper, with no screen content inside it.
 */
@Preview(showBackground = true)
@Composable
fun RongCloudLoginScreenPreview() {
    ShareScreenTheme {
        // Preview 中的交互需要模拟
    }
}
