/*
 * Builds the input pieces of the login-style screens: a titled card, plain and masked text fields
 * sharing one borderless filled look, and a code field with a resend countdown. The countdown's
 * running state belongs to the caller, which sets isCountingDown after requesting a code and
 * clears it from onCountdownFinish; the field itself keeps only the seconds left.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.syvolix.sharescreen.ui.theme.vipPlanUnselectedBg
import kotlinx.coroutines.delay

/** Seconds the "get code" button waits before it can be pressed again. */
private const val CODE_COUNTDOWN_SECONDS = 60

/**
 * A bold title above its input, [verticalSpacingDp] apart.
 */
@Composable
fun TitledInputCard(
    title: String,
    verticalSpacingDp: Dp = 8.dp,
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = title, color = TextDark, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(verticalSpacingDp))
        content()
    }
}

/**
 * Transparent borders leave only the filled background, so both field kinds look like flat rounded
 * boxes; focused and unfocused use the same fill, so focus does not change it.
 */
@Composable
private fun loginFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedContainerColor = vipPlanUnselectedBg,
    unfocusedContainerColor = vipPlanUnselectedBg,
    focusedBorderColor = Color.Transparent,
    unfocusedBorderColor = Color.Transparent
)

/**
 * Single-line input with a grey placeholder, used for phone numbers and similar text.
 */
@Composable
fun LoginTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    // The caller's modifier comes first and fillMaxWidth is added after it, so a weight or padding
    // passed in still applies while the field asks for the full width of whatever space remains.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(placeholder, color = TextSlightGray) },
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        colors = loginFieldColors()
    )
}

/**
 * Like [LoginTextField], with the characters masked.
 */
@Composable
fun PasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier
) {
    // KeyboardType.Password asks the keyboard for password input; the mask only changes what is
    // drawn, and the value passed back stays the plain text.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(placeholder, color = TextSlightGray) },
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        colors = loginFieldColors()
    )
}

/**
 * Code input with a "get code" button. While [isCountingDown] is true the button shows the seconds
 * left and is disabled; when the count reaches zero [onCountdownFinish] is called, and the caller
 * clears [isCountingDown].
 */
@Composable
fun VerificationCodeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onGetCodeClicked: () -> Unit,
    isCountingDown: Boolean,
    onCountdownFinish: () -> Unit,
    modifier: Modifier = Modifier
) {
    var secondsLeft by remember { mutableIntStateOf(CODE_COUNTDOWN_SECONDS) }
    // Keyed on isCountingDown, the effect restarts whenever the flag flips: true starts a fresh
    // count, false cancels a running loop at its next delay, so onCountdownFinish is not called in
    // that case.
    LaunchedEffect(isCountingDown) {
        if (isCountingDown) {
            // Reset here so a second request counts from 60 again rather than from the 0 left by
            // the previous run.
            secondsLeft = CODE_COUNTDOWN_SECONDS
            // Example: with one-second ticks, secondsLeft goes 60, 59, … down to 0 in about one
            // minute, then the loop ends.
            while (secondsLeft > 0) {
                delay(1000)
                secondsLeft--
            }
            // If the caller never clears isCountingDown, the button stays disabled showing 0s,
            // since the effect does not run again until the flag changes.
            onCountdownFinish()
        }
    }
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        LoginTextField(
            value = value,
            onValueChange = onValueChange,
            placeholder = "请输入验证码",
            modifier = Modifier.weight(1f),
            keyboardType = KeyboardType.Number
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Disabled while counting, so another code request can't be sent before the minute ends.
        TextButton(onClick = onGetCodeClicked, enabled = !isCountingDown) {
            Text(
                text = if (isCountingDown) "${secondsLeft}s后重新获取" else "获取验证码",
                color = if (isCountingDown) TextSlightGray else RemoteButtonBlue,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
