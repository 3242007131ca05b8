/*
 * Renders a password reset form that collects a phone number, a new password and an SMS
 * verification code, and reacts to events from ForgotPasswordViewModel. Local Compose state holds
 * the three inputs plus loading and countdown flags. A LaunchedEffect collects the view model's
 * authEvent flow and uses each event to update those flags, show toasts, and pop the back stack
 * after a reset. Requesting a code goes through the view model, which can raise showCaptchaDialog;
 * the dialog hosts a captcha web view whose verify and dismiss callbacks route back into the view
 * model.
 */
package com.syvolix.sharescreen.ui.screen

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.syvolix.sharescreen.ui.common.LoginTextField
import com.syvolix.sharescreen.ui.common.PasswordTextField
import com.syvolix.sharescreen.ui.common.TitledInputCard
import com.syvolix.sharescreen.ui.common.VerificationCodeTextField
import com.syvolix.sharescreen.ui.model.AuthEvent
import com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.TextDark
import kotlinx.coroutines.flow.collectLatest

/**
 * The NavController leaves the screen on back press or after a successful reset. The view model
 * defaults to the one that viewModel() returns for the current ViewModelStoreOwner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForgotPasswordScreen(
    navController: NavController,
    viewModel: ForgotPasswordViewModel = viewModel()
) {
    // --- State Management ---
    var phoneNumber by remember { mutableStateOf("") }
    // These values live in remember, so they survive recomposition but not activity recreation or
    // leaving the composition. None of them is hoisted into the view model.
    var password by remember { mutableStateOf("") }
    var verificationCode by remember { mutableStateOf("") }
    var isLoading by remember { mutableStateOf(false) }
    // isCountingDown is written from two sides: the event collector below sets or clears it, and
    // the code field's callbacks clear it. The field itself decides how long a countdown runs.
    var isCountingDown by remember { mutableStateOf(false) }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // dialog flag updates while the screen is visible.
    val showCaptchaDialog by viewModel.showCaptchaDialog.collectAsStateWithLifecycle()
    // The context is captured during composition and reused for the toasts raised inside the event
    // collector.
    val context = LocalContext.current

    // --- Event Handling ---
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this collector once per entry into composition and keeps it
        // for the screen's lifetime. collectLatest would cancel an unfinished handler when a newer
        // event arrives, but every branch here finishes without suspending.
        viewModel.authEvent.collectLatest { event ->
            if (event !is AuthEvent.Loading) {
                // Every non-Loading event ends the busy state. Success, Failure,
                // VerificationCodeSent and any other case therefore re-enable the submit button if
                // the fields are filled.
                isLoading = false
            }
            // Stop the countdown on any result except the "code sent" confirmation
            if (event is AuthEvent.Success && event.message != "验证码已发送" || event is AuthEvent.Failure) {
                // && binds tighter than ||, so the condition reads as "Success with any other
                // message, or Failure". A VerificationCodeSent event, or a Success carrying the
                // code-sent text, leaves the countdown running.
                isCountingDown = false
            }
            when (event) {
                is AuthEvent.Loading -> {
                    // Loading swaps the button label for a spinner and, through isFormValid,
                    // disables the button until a later event clears it.
                    isLoading = true
                }

                is AuthEvent.Success -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    // Only this exact success text leaves the screen. Any other Success just shows
                    // its toast and stays.
                    if (event.message == "密码重置成功！") {
                        navController.popBackStack()
                    }
                }

                is AuthEvent.Failure -> {
                    // Failures use the longer toast duration than successes.
                    Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                }

                is AuthEvent.VerificationCodeSent -> {
                    // Setting this to true starts the field's countdown. Because get-code has
                    // already reset the flag to false, the value changes even when codes are
                    // requested repeatedly.
                    isCountingDown = true
                }

                else -> {}
            }
        }
    }

    // --- Captcha Dialog ---
    if (showCaptchaDialog) {
        // The dialog stays composed while showCaptchaDialog is true. Both the outside-dismiss
        // request and the JS interface's second callback call onCaptchaDialogDismiss.
        Dialog(onDismissRequest = { viewModel.onCaptchaDialogDismiss() }) {
            // The captcha content fills this fixed 320 by 55 dp surface through fillMaxSize.
            Surface(modifier = Modifier.width(320.dp).height(55.dp), shape = RoundedCornerShape(16.dp)) {
                // The JS interface's first callback forwards captchaVerifyParam and callbackName
                // to onCaptchaVerified. The created WebView is handed to the view model through
                // onWebViewCreated.
                AliyunCaptchaWebView(
                    Modifier.fillMaxSize(),
                    AliyunCaptchaJsInterface({ captchaVerifyParam, callbackName -> viewModel.onCaptchaVerified(captchaVerifyParam, callbackName) }, { viewModel.onCaptchaDialogDismiss() }),
                    { webView -> viewModel.onWebViewCreated(webView) }
                )
            }
        }
    }

    // --- Main Screen Scaffold ---
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = {
                        navController.popBackStack()
                    }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back",
                            tint = TextDark
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues) // Apply padding from Scaffold
                .padding(horizontal = 24.dp), // Apply screen's horizontal padding
            verticalArrangement = Arrangement.Top, // Start from top
            horizontalAlignment = Alignment.Start
        ) {
            // --- Title ---
            Text(
                text = "忘记密码",
                style = MaterialTheme.typography.headlineLarge.copy(
                    color = TextDark,
                    fontWeight = FontWeight.Bold
                )
            )

            Spacer(modifier = Modifier.height(48.dp))

            // --- Phone Number Input Card ---
            TitledInputCard("手机号码", 12.dp) {
                // KeyboardType.Phone only changes the soft keyboard. The text is not filtered or
                // validated here and is passed unchanged to the view model.
                LoginTextField(
                    value = phoneNumber,
                    onValueChange = { phoneNumber = it },
                    placeholder = "请输入手机号码",
                    keyboardType = KeyboardType.Phone
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // --- New Password Input Card ---
            TitledInputCard(title = "新密码") {
                // The length range shown in the placeholder is not checked on this screen; only
                // non-blankness gates the submit button.
                PasswordTextField(
                    value = password,
                    onValueChange = { password = it },
                    placeholder = "请输入新密码 (6-30位)"
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // --- Verification Code Input Card ---
            TitledInputCard(title = "验证码") {
                // Get-code first clears isCountingDown, so the next VerificationCodeSent flips it
                // from false to true and starts a fresh countdown; onCountdownFinish clears it again
                // when the timer ends.
                VerificationCodeTextField(
                    value = verificationCode,
                    onValueChange = { verificationCode = it },
                    onGetCodeClicked = {
                        isCountingDown = false
                        viewModel.onGetVerificationCodeClicked(phoneNumber)
                    },
                    onCountdownFinish = {
                        isCountingDown = false
                    },
                    isCountingDown = isCountingDown
                )
            }

            Spacer(modifier = Modifier.height(48.dp))

            // --- Submit Button ---
            val isFormValid = phoneNumber.isNotBlank() &&
                    password.isNotBlank() &&
                    verificationCode.isNotBlank() &&
                    !isLoading
            // isFormValid is recomputed on each recomposition from the current state. For example,
            // with all three fields filled but isLoading true, it is false and the button shows
            // the 0.3 alpha disabled color. Clicking sends the inputs as typed, including
            // surrounding spaces.
            Button(
                onClick = {
                    viewModel.performResetPassword(phoneNumber, verificationCode, password)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = isFormValid,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = RemoteButtonBlue.copy(alpha = 0.8f),
                    disabledContainerColor = RemoteButtonBlue.copy(alpha = 0.3f)
                )
            ) {
                // The spinner stays in place of the label until a non-Loading event arrives.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = "修改密码",
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }
}

/**
 * The preview passes a fresh NavController and relies on the default viewModel() argument, so
 * rendering it asks for a ForgotPasswordViewModel instance.
 */
@Preview(showBackground = true)
@Composable
fun ForgotPasswordScreenPreview() {
    ShareScreenTheme {
        // Provide a NavController for the preview
        ForgotPasswordScreen(navController = rememberNavController())
    }
}
