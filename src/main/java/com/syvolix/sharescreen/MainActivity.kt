/*
 * Listens on a global event bus for a forced logout, which clears the stored login and profile
 * data and restarts this activity in a fresh task. Its Compose content hosts the navigation graph
 * (splash, auth graph, main graph, connecting and webview routes). Over that graph it lays a
 * full-screen invitation dialog whenever the view model's invitation flow holds a non-null event.
 * Accepting first checks microphone and camera permissions, then sends the inviter an accept text
 * over RongCloud carrying the room id, and opens the share activity only after that send succeeds.
 * Rejecting sends a reject text, and either choice clears the event, which removes the overlay.
 */
package com.syvolix.sharescreen

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.model.UserProfileRepository
import com.syvolix.sharescreen.rongyun.ScreenShareActivity
import com.syvolix.sharescreen.ui.model.InvitationEvent
import com.syvolix.sharescreen.ui.model.RongCloudViewModel
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.util.rememberPermissionHandler
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Hilt fills these lateinit fields during activity creation; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var eventBus: GlobalEventBus

    @Inject
    lateinit var userPrefsRepository: UserPreferencesRepository

    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    /**
     * Scoped to this activity and handed to AppNavigation, so the invitation overlay outlives
     * navigation between destinations.
     */
    private val rongCloudViewModel: RongCloudViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection starts before setContent and runs in lifecycleScope, so it keeps running
        // while the activity is stopped and ends only when it is destroyed.
        observeGlobalEvents()

        setContent {
            ShareScreenTheme {
                AppNavigation(rongCloudViewModel)
            }
        }
    }

    private fun observeGlobalEvents() {
        lifecycleScope.launch {
            // collectLatest cancels the block for an older event when a newer one arrives, but
            // handleForceLogout launches its own coroutine, so an in-flight logout is not
            // cancelled by a later event.
            eventBus.events.collectLatest { event ->
                Log.d("MainActivity", "Global event received: $event")
                // Only ForceLogout is acted on; every other event is just logged.
                when (event) {
                    is GlobalEvent.ForceLogout -> {
                        handleForceLogout()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun handleForceLogout() {
        // A second ForceLogout arriving after finishAffinity sees isFinishing set and returns, so
        // the restart happens only once.
        if (isFinishing || isDestroyed) return
        
        // Local data is cleared inside the coroutine before the new task is started, so the
        // restarted activity never sees the old login.
        lifecycleScope.launch {
            // 1. 清除本地用户数据
            userPrefsRepository.clearUserLoginInfo()
            userProfileRepository.clearUserProfile()
            // 2. 提示用户
            Toast.makeText(this@MainActivity, "您已退出登录，请重新登录", Toast.LENGTH_LONG).show()
            // 3. 重启应用
            val intent = Intent(this@MainActivity, MainActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK drops every activity in the task and makes the new
                // MainActivity its root, so navigation restarts at splash_screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            // Finishes this activity and any below it in the task that share its affinity.
            finishAffinity()
        }
    }
}

/**
 * The accept text is this prefix followed by the room id, e.g. room "42" gives
 * "ACCEPT_SHARE_SCREEN:roomId=42".
 */
private const val ACCEPT_PREFIX_GLOBAL = "ACCEPT_SHARE_SCREEN:roomId="
/**
 * The reject text is sent bare, with no room id.
 */
private const val REJECT_PREFIX_GLOBAL = "REJECT_SHARE_SCREEN"

@Composable
fun AppNavigation(
    rongCloudViewModel: RongCloudViewModel
) {
    val navController = rememberNavController()
    // With a null initial value no overlay shows until the flow emits; collection pauses while the
    // lifecycle is below STARTED.
    val invitationEvent by rongCloudViewModel.invitationEvent.collectAsStateWithLifecycle(initialValue = null)
    // The overlay is drawn after the NavHost in the same Box, so it sits on top of whichever
    // destination is showing.
    Box(modifier = Modifier.fillMaxSize()) {
        NavHost(
            navController = navController, startDestination = "splash_screen"
        ) {
            composable("splash_screen") {
                splashScreen(
                    navController = navController
                )
            }
            navigation(
                startDestination = "login_screen", route = "auth_graph"
            ) {
                loginAuthGraph(
                    navController = navController,
                )
            }
            navigation(
                startDestination = "main_screen", route = "main_graph"
            ) {
                mainGraph(
                    navController = navController
                )
            }
            composable(
                route = "connecting_screen/{ryUid}/{roomId}", arguments = listOf(
                    navArgument("ryUid") { type = NavType.StringType },
                    navArgument("roomId") { type = NavType.StringType })
            ) {
                connectingScreen(navController = navController)
            }
            // Both arguments are single path segments, so a caller must encode a url containing
            // '/' before building this route.
            composable(
                route = "webview_screen/{url}/{title}", arguments = listOf(
                    navArgument("url") {
                        type = NavType.StringType
                    }, navArgument("title") {
                        type = NavType.StringType
                    })
            ) {
                webviewScreen(navController)
            }
        }

        // The overlay exists only while the event is non-null; onDismiss clears it in the view
        // model, which recomposes this to nothing.
        invitationEvent?.let { event ->
            FullScreenInvitationUI(
                event = event,
                onDismiss = {
                    rongCloudViewModel.clearInvitationEvent()

                })
        }
    }
}

/**
 * Sends content as a text message in a private conversation with targetId and reports only the
 * final outcome through the two callbacks.
 */
private fun sendMessageToUser(
    targetId: String,
    content: String,
    onSuccessCallback: () -> Unit,
    onFailureCallback: () -> Unit
) {
    Log.d("GlobalMessageSender", "sendMessageToUser: To=$targetId, Content=\"$content\"")

    val messageContent = TextMessage.obtain(content)

    val message = Message.obtain(
        targetId, Conversation.ConversationType.PRIVATE, messageContent
    )

    // The two nulls pass no push content and no push data.
    RongCoreClient.getInstance()
        .sendMessage(message, null, null, object : IRongCoreCallback.ISendMessageCallback {
            // Ignored: only success or error triggers a callback.
            override fun onAttached(updatedMessage: Message) {}
            override fun onSuccess(successMessage: Message) {
                Log.d("GlobalMessageSender", "sendMessageToUser SUCCESS!")
                onSuccessCallback()
            }

            override fun onError(errorMessage: Message, errorCode: IRongCoreEnum.CoreErrorCode) {
                Log.e("GlobalMessageSender", "sendMessageToUser FAILED! Code: $errorCode")
                onFailureCallback()
            }
        })
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun FullScreenInvitationUI(
    event: InvitationEvent, onDismiss: () -> Unit
) {
    // Captured here because the send callbacks run after onDismiss has already removed this
    // composable from composition.
    val context = LocalContext.current // 在 Composable 作用域获取 Context

    // When true, the dialog is swapped for a rationale banner and spinner while the system
    // permission request runs; held with remember, so it resets to false if the composable is
    // recreated.
    val showPermissionRequestUI = remember { mutableStateOf(false) }

    // The overlay is dismissed at once without waiting for the send; sharing starts only from the
    // success callback, and a failed send shows a toast.
    val onAcceptClick = {
        val roomId = event.roomId
        val content = "$ACCEPT_PREFIX_GLOBAL$roomId"
        sendMessageToUser(event.fromUserId, content, onSuccessCallback = {
            startSharingInRoom(context, roomId)
        }, onFailureCallback = {
            showToast(context, "接受消息发送失败，请检查网络后重试")
        })
        onDismiss() // 隐藏 UI
    }

    // The send outcome is ignored: both callbacks are empty.
    val onRejectClick = {
        sendMessageToUser(event.fromUserId, REJECT_PREFIX_GLOBAL, onSuccessCallback = {
        }, onFailureCallback = {
        })
        onDismiss() // 隐藏 UI
    }

    val permissions = listOf(RECORD_AUDIO, CAMERA)
    val permissionsState = rememberPermissionHandler(
        permissions = permissions, onPermissionsGranted = onAcceptClick, // 权限授予后执行接受操作
        onDialogDismissed = onRejectClick // 权限被拒绝则等同于拒绝请求
    )

    // A half-transparent scrim whose clickable has an empty handler and no indication, so it
    // swallows taps meant for the screens underneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black.copy(alpha = 0.5f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}),
    ) {
        if (showPermissionRequestUI.value) {
            // Keyed on Unit, the request launches once when this branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) { permissionsState.launchMultiplePermissionRequest() }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                PermissionRationaleBanner(
                    modifier = Modifier.align(alignment = Alignment.TopCenter),
                    text = getDynamicRationaleText(permissionsState)
                )

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                    Spacer(modifier = Modifier.height(16.dp))
                    Text("正在准备权限...", color = Color.White)
                }
            }
        } else {
            Surface(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .widthIn(max = 400.dp)
                    .padding(horizontal = 24.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surface,
                tonalElevation = 8.dp
            ) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        "屏幕共享申请",
                         style = MaterialTheme.typography.headlineSmall,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        "用户 ${event.fromUserId} 申请观看您屏幕共享，是否接受？",
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(
                            12.dp,
                            alignment = Alignment.CenterHorizontally
                        )
                    ) {
                        // Rejecting needs no permissions, so it calls onRejectClick directly.
                        OutlinedButton(
                            onClick = onRejectClick,
                            modifier = Modifier.weight(weight = 1f),
                            content = MainActivityParts.rejectButtonText
                        )
                        // All granted: accept at once. Rationale needed: switch to the rationale
                        // view, which then launches the request. Otherwise (first ask, or no
                        // rationale) launch the system request straight away.
                        Button(
                            onClick = {
                                if (permissionsState.allPermissionsGranted) {
                                    onAcceptClick()
                                } else if (permissionsState.shouldShowRationale) {
                                    showPermissionRequestUI.value = true
                                } else {
                                    permissionsState.launchMultiplePermissionRequest()
                                }
                            }, modifier = Modifier.weight(weight = 1f),
                            content = MainActivityParts.acceptButtonText
                        )
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun getDynamicRationaleText(state: MultiplePermissionsState): AnnotatedString {
    // Permission strings from the state that are not currently granted.
    val revokedPermissions =
        state.permissions.filter { !it.status.isGranted }.map { it.permission }
    // Nothing missing yields an empty string, which PermissionRationaleBanner treats as "show
    // nothing".
    if (revokedPermissions.isEmpty()) return AnnotatedString("")

    val isCameraRevoked = revokedPermissions.contains(CAMERA)
    val isMicrophoneRevoked = revokedPermissions.contains(RECORD_AUDIO)

    // Each text is split at its first newline into a title and a body; limit 2 keeps any later
    // newlines inside the body. If only other permissions were missing, the else branch gives two
    // empty parts.
    val (title, body) = when {
        isCameraRevoked && isMicrophoneRevoked -> "摄像头与麦克风权限使用说明\n用于在屏幕共享时采集并传输您的声音与摄像头画面，为您提供音视频通话功能。".split("\n", limit = 2)
        isCameraRevoked -> "摄像头权限使用说明\n用于在屏幕共享时采集并传输您的摄像头画面。".split("\n", limit = 2)
        isMicrophoneRevoked -> "麦克风权限使用说明\n用于在屏幕共享时采集并传输您的声音。".split("\n", limit = 2)
        else -> listOf("", "")
    }

    // Title in bold, then body on the next line; in the else case this yields just "\n".
    return buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) { append(title) }
        append("\n")
        append(body)
    }
}

@Composable
private fun PermissionRationaleBanner(modifier: Modifier = Modifier, text: AnnotatedString) {
    // A blank text hides the banner, including the "\n" produced when title and body are empty.
    if (text.isBlank()) return
    // The padding before background leaves a margin outside the tinted box; the padding after it
    // pads the text inside.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .background(Color(0xFFFFFBEB), RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = text,
            color = Color(0xFFB45309),
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
    }
}

/**
 * The invited side accepted: it shares its own screen, so it opens the share activity for the room
 * and starts sharing.
 */
private fun startSharingInRoom(context: Context, roomId: String) {
    ScreenShareActivity.startActivity(context, roomId, true)
}

/**
 * Used from the send-failure callback, with the context captured in FullScreenInvitationUI.
 */
private fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
