/*
 * Connects the code input and its get-code button to state owned by the caller: typed text goes
 * into verificationCode, and the countdown flag is shared with the caller.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.syvolix.sharescreen.ui.common.VerificationCodeTextField
import com.syvolix.sharescreen.ui.model.LoginViewModel

@Composable
fun VerificationCodeField(verificationCode: MutableState<String>, viewModel: LoginViewModel, isCountingDown: MutableState<Boolean>, phoneNumber: MutableState<String>) {
    // The flag is cleared before the request, so a countdown starts only when other code later
    // sets it to true; it is also cleared when the countdown finishes.
    VerificationCodeTextField(
        value = verificationCode.value,
        onValueChange = { verificationCode.value = it },
        onGetCodeClicked = {
            // Reset countdown state, then trigger the event
            isCountingDown.value = false
            viewModel.onGetVerificationCodeClicked(phoneNumber.value)
        },
        isCountingDown = isCountingDown.value,
        onCountdownFinish = { isCountingDown.value = false }
    )
}
