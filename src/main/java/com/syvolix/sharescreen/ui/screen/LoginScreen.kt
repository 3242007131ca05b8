/*
 * Shows a phone-number and verification-code login form, a terms agreement row and a one-click
 * login button, with a captcha dialog over them when the view model asks for it. Form input lives
 * in local remembered state, while login progress, captcha visibility and auth events come from
 * view model flows. Auth events go to handleAuthEvent together with the shared countdown flag.
 * One-click login starts from a timed effect and from the bottom button, both through the same
 * Activity-guarded lambda.
 */
package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.common.AgreementRow
import com.syvolix.sharescreen.ui.common.TitledInputCard
import com.syvolix.sharescreen.ui.model.LoginViewModel
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.TextDark
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    navController: NavController,
    viewModel: LoginViewModel = viewModel()
) {
    // These holders are passed whole to child fields so the children can write to them; remember
    // keeps them across recompositions but not across configuration changes.
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val agreed = remember { mutableStateOf(false) }
    // The same holder goes to handleAuthEvent and VerificationCodeField, so a countdown change
    // made by the event handler is seen by the code field.
    val isCountingDown = remember { mutableStateOf(false) }
    // These flows are collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the parts of the screen that read it.
    val codeLogin by viewModel.codeLoginState.collectAsStateWithLifecycle()
    val oneClick by viewModel.oneClickLoginState.collectAsStateWithLifecycle()
    val showCaptcha by viewModel.showCaptchaDialog.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // If the context is not an Activity, the safe cast gives null and the lambda does nothing.
    val triggerOneClick = {
        (context as? Activity)?.let(viewModel::performOneClickLogin)
    }

    // Starts one-click login shortly after first composition and whenever the agreement state changes
    LaunchedEffect(agreed.value) {
        // When agreed changes within these 500 ms, the running effect is cancelled and restarted,
        // so quick toggles lead to one call after the last change.
        delay(500)
        triggerOneClick()
    }

    // The Unit key starts this collector once while the screen stays composed; collectLatest
    // cancels a handler that is still running when a newer event arrives.
    LaunchedEffect(Unit) {
        viewModel.authEvent.collectLatest { event ->
            handleAuthEvent(event, context, navController, isCountingDown)
        }
    }

    // The dialog stays up as long as the flow is true, so dismissing it only hides it once the
    // view model's dismiss handler sets the flow to false.
    if (showCaptcha) {
        Dialog(onDismissRequest = viewModel::onCaptchaDialogDismiss) {
            // The dialog has a fixed 320 by 55 dp size, so CaptchaContent must fit inside it.
            Surface(
                modifier = Modifier
                    .width(320.dp)
                    .height(55.dp),
                shape = RoundedCornerShape(16.dp)
            ) {
                CaptchaContent(viewModel)
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = loginTopBarTitle,
                navigationIcon = loginTopBarNavigationIcon,
                actions = { TopBarActions(navController) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { inner ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(inner),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "验证码登录",
                    style = MaterialTheme.typography.headlineLarge.copy(
                        color = TextDark,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.height(48.dp))

                TitledInputCard("手机号码", verticalSpacingDp = 12.dp) {
                    PhoneNumberField(phone)
                }

                Spacer(modifier = Modifier.height(24.dp))

                TitledInputCard("验证码") {
                    // The field also gets the phone state, and the countdown flag it reads is the
                    // one handleAuthEvent receives.
                    VerificationCodeField(code, viewModel, isCountingDown, phone)
                }

                Spacer(modifier = Modifier.height(24.dp))

                // Each toggle writes agreed, which also restarts the one-click effect above.
                AgreementRow(
                    agreed = agreed.value,
                    onAgreedChange = { agreed.value = it },
                    navController = navController,
                    userAgreementUrl = "https://legal.example/html_article/101/272.html",
                    privacyAgreementUrl = "https://legal.example/html_article/101/269.html"
                )

                Spacer(modifier = Modifier.height(32.dp))

                // The button is enabled only when all four checks pass. For example, phone
                // "13800000000", code "  ", agreed true and not loading gives a disabled button,
                // because a code of only spaces is blank.
                Button(
                    onClick = { submitCodeLogin(viewModel, phone, code) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = phone.value.isNotBlank() && code.value.isNotBlank() && agreed.value && !codeLogin.isLoading,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = RemoteButtonBlue.copy(alpha = 0.8f),
                        disabledContainerColor = RemoteButtonBlue.copy(alpha = 0.3f)
                    ),
                    shape = RoundedCornerShape(50)
                ) { CodeLoginButtonText(codeLogin) }
            }
            // This button sits in the Box rather than the Column, so it is pinned to the bottom
            // center. It is disabled only while oneClick.isLoading is true, and the timed effect
            // can still start one-click login while that flag is true.
            TextButton(
                onClick = { triggerOneClick() },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp),
                enabled = !oneClick.isLoading
            ) { OneClickButtonText(oneClick) }
        }
    }
}
