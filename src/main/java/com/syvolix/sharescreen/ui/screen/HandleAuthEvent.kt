package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.syvolix.sharescreen.ui.model.AuthEvent

/**
 * Nothing in the body suspends, but callers must still invoke this from a coroutine.
 */
suspend fun handleAuthEvent(
    event: AuthEvent,
    context: Context,
    navController: NavController,
    isCountingDown: MutableState<Boolean>
) {
    // Any result stops the countdown, except the success that reports the code was sent
    if ((event is AuthEvent.Success || event is AuthEvent.Failure) && 
        !(event is AuthEvent.Success && event.message == "验证码已发送")) {
        // A Success carrying the exact code-sent literal leaves the countdown running. Every other
        // Success or Failure stops it.
        isCountingDown.value = false
    }

    when (event) {
        is AuthEvent.Loading -> {
            // Nothing to do while loading
        }
        is AuthEvent.Success -> {
            if (event.message.isNotBlank()) {
                Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            }
            // Navigation depends on an exact string match. Changing the login-success message text
            // wherever it is produced stops the jump to main_graph.
            if (event.message == "登录成功！") {
                navController.navigate("main_graph") {
                    // Pop up to the auth graph and remove it from the back stack
                    popUpTo("auth_graph") { inclusive = true }
                }
            }
        }
        is AuthEvent.Failure -> {
            if (event.message.isNotBlank()) {
                Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
            }
        }
        is AuthEvent.VerificationCodeSent -> {
            // Start the countdown only after the code has been successfully "sent"
            isCountingDown.value = true
        }
    }
}
