/*
 * Handles replies to a screen-share invitation while waitingForAccept is true. Each incoming
 * TextMessage is checked inside a coroutine on coroutineScope. An accept reply carrying a room id
 * cancels timeoutJob, starts ScreenShareActivity for that room, clears the flag and navigates
 * back. A reject reply cancels the timeout, shows a toast, clears the flag and navigates back. Any
 * other text is ignored and leaves the flag set.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.syvolix.sharescreen.rongyun.ScreenShareActivity
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Message
import io.rong.imlib.model.ReceivedProfile
import io.rong.message.TextMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MessageListener(
    private val coroutineScope: CoroutineScope,
    private val waitingForAccept: MutableState<Boolean>,
    private val context: Context,
    private val navController: NavController,
    private val timeoutJob: MutableState<Job?>
) : OnReceiveMessageWrapperListener() {
    override fun onReceivedMessage(message: Message, profile: ReceivedProfile) {
        // Non-text messages, and all messages after the flag is cleared, are dropped here without
        // launching anything.
        if (waitingForAccept.value && message.content is TextMessage) {
            val textMessage = message.content as TextMessage
            val content = textMessage.content
            coroutineScope.launch {
                // Checked again here: a reply handled just before may have cleared the flag.
                if (!waitingForAccept.value) return@launch
                if (content.startsWith("ACCEPT_SHARE_SCREEN:roomId=")) {
                    timeoutJob.value?.cancel()
                    // Keeps everything after the prefix, so "ACCEPT_SHARE_SCREEN:roomId=abc" gives
                    // "abc"; an empty suffix passes through as an empty room id.
                    val roomId = content.substringAfter("ACCEPT_SHARE_SCREEN:roomId=")
                    ScreenShareActivity.startActivity(context, roomId, false)
                    // Cleared before navigating so that later replies fail both flag checks.
                    waitingForAccept.value = false
                    navController.popBackStack()
                } else if (content == "REJECT_SHARE_SCREEN") {
                    timeoutJob.value?.cancel()
                    Toast.makeText(context, "对方已拒绝您的邀请", Toast.LENGTH_LONG).show()
                    waitingForAccept.value = false
                    navController.popBackStack()
                }
            }
        }
    }
}
