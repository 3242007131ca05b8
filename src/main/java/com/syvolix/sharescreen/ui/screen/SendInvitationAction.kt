/*
 * Despite its name, invoking this reports a failed invitation send. It launches a coroutine on the
 * given scope that shows a failure toast, then passes false to onWaitingStateChange, then pops the
 * back stack.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SendInvitationAction(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val onWaitingStateChange: (Boolean) -> Unit,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            Toast.makeText(context, "邀请发送失败", Toast.LENGTH_SHORT).show()
            onWaitingStateChange(false)
            navController.popBackStack()
        }
    }
}
