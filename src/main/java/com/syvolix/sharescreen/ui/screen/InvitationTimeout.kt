/*
 * After 30 seconds, sends CANCEL_SHARE_SCREEN to targetId, shows a timeout toast and pops the back
 * stack; delay is cancellable, so cancelling the coroutine first skips all three.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import kotlinx.coroutines.delay

// 邀请超时处理
internal suspend fun invitationTimeout(
    targetId: String,
    context: Context,
    navController: NavController) {
    delay(30000)
    sendMessageToUser(targetId, "CANCEL_SHARE_SCREEN", {}, {})
    Toast.makeText(context, "邀请超时，对方未响应", Toast.LENGTH_SHORT).show()
    navController.popBackStack()
}
