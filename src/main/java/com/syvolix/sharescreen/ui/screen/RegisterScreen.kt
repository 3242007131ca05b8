/*
 * Registration screen that keeps the phone, password, code and agreement inputs as local
 * remembered state and sends the get-code and register actions to RegisterViewModel. A single
 * collector on the view model's authEvent stream turns those events into the local isLoading and
 * isCountingDown flags, shows toasts, and on registration success navigates into the main graph.
 * The captcha dialog appears only while the view model's showCaptchaDialog flow is true, and its
 * web view reports results and close requests back through the view model. The register button is
 * enabled only when every input is filled, the agreement is checked and no request is running.
 */
package com.syvolix.sharescreen.ui.screen

import android.widget.Toast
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
import androidx.compose.material.icons.filled.ArrowBack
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
import com.syvolix.sharescreen.ui.common.AgreementRow
import com.syvolix.sharescreen.ui.common.LoginTextField
import com.syvolix.sharescreen.ui.common.PasswordTextField
import com.syvolix.sharescreen.ui.common.TitledInputCard
import com.syvolix.sharescreen.ui.common.VerificationCodeTextField
import com.syvolix.sharescreen.ui.model.AuthEvent
import com.syvolix.sharescreen.ui.model.RegisterViewModel
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.TextDark
import kotlinx.coroutines.flow.collectLatest

// --- 全局常量 ---
private const val PRIVACY_POLICY_URL_REG = "https://example.com/privacy_policy"
private const val USER_AGREEMENT_URL_REG = "https://example.com/user_agreement"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterScreen(
    navController: NavController,
    viewModel: RegisterViewModel = viewModel() // 注入 ViewModel
) {
    // --- 用户输入状态 (本地状态) ---
    var phoneNumber by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var verificationCode by remember { mutableStateOf("") }
    // The agreement starts checked, so the button can become enabled without the user touching the
    // checkbox.
    var agreementChecked by remember { mutableStateOf(true) }

    // --- UI 状态 (从 ViewModel 获取或在此处管理) ---
    var isLoading by remember { mutableStateOf(false) } // 用于禁用按钮或显示加载
    // Only a VerificationCodeSent event turns this on. A get-code tap, the field's countdown
    // finish, a Failure, or a Success whose message is not the code-sent text turns it off.
    var isCountingDown by remember { mutableStateOf(false) } // 用于控制倒计时按钮状态，由 ViewModel 间接影响

    // 观察 ViewModel 状态
    val showCaptchaDialog by viewModel.showCaptchaDialog.collectAsStateWithLifecycle()

    val context = LocalContext.current

    // 监听事件流
    LaunchedEffect(Unit) {
        viewModel.authEvent.collectLatest { event ->
            if (event !is AuthEvent.Loading) {
                isLoading = false
            }
            // For example, Failure("x") clears the countdown. Success with the code-sent text
            // leaves it running. Success with the registration text clears it.
            if (event is AuthEvent.Success || event is AuthEvent.Failure) {
                // 当 ViewModel 报告操作完成或失败时，如果倒计时正在进行（但不是因为刚发送了验证码），
                // 则允许用户重新点击获取验证码。
                if (event !is AuthEvent.Success || event.message != "验证码已发送") {
                    isCountingDown = false
                }
            }
            when (event) {
                is AuthEvent.Loading -> {
                    isLoading = true
                }
                is AuthEvent.Success -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    // Navigation depends on matching this exact message text. Any other Success
                    // only shows the toast.
                    if (event.message == "注册并登录成功！") {
                        navController.navigate("main_graph") {
                            // Popping auth_graph inclusively removes the whole auth flow from the
                            // back stack, so Back from main does not return to this screen.
                            popUpTo("auth_graph") { inclusive = true }
                        }
                    }
                }
                is AuthEvent.Failure -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                    // isLoading 和 isCountingDown 的重置在循环开始或特定事件中处理
                }
                is AuthEvent.VerificationCodeSent -> {
                    isCountingDown = true // 开始倒计时
                }
            }
        }
    }

    // --- 阿里云验证码弹窗 ---
    if (showCaptchaDialog) {
        // Back presses or taps outside the dialog go to the view model. The dialog stays visible
        // until the view model sets showCaptchaDialog to false.
        Dialog(onDismissRequest = { viewModel.onCaptchaDialogDismiss() }) {
            Surface(
                modifier = Modifier
                    .width(320.dp)
                    .height(55.dp),
                shape = RoundedCornerShape(16.dp)
            ) {
                // The JS bridge forwards the verification parameter and callback name to the view
                // model. The created WebView instance is handed over too, so the view model can
                // hold a reference to it.
                AliyunCaptchaWebView(
                    modifier = Modifier.fillMaxSize(),
                    jsInterface = AliyunCaptchaJsInterface(
                        onResult = { captchaVerifyParam, callbackName ->
                            viewModel.onCaptchaVerified(captchaVerifyParam, callbackName)
                        },
                        onWebViewClose = { viewModel.onCaptchaDialogDismiss() }
                    ),
                    onWebViewCreated = { webViewInstance ->
                        viewModel.onWebViewCreated(webViewInstance)
                    }
                )
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // A white icon is drawn on a transparent bar, so it relies on whatever the
                        // background is behind the Scaffold.
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "返回",
                            tint = Color.White
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 24.dp)
        ) {

            // --- 标题区域 ---
            Text(
                text = "账号注册",
                style = MaterialTheme.typography.headlineLarge.copy(
                    color = TextDark,
                    fontWeight = FontWeight.Bold
                )
            )

            Spacer(modifier = Modifier.height(48.dp))

            // --- 输入区域 ---
            TitledInputCard(
                title = "手机号码",
                verticalSpacingDp = 12.dp
            ) {
                LoginTextField(
                    value = phoneNumber,
                    onValueChange = { phoneNumber = it },
                    placeholder = "请输入手机号码",
                    keyboardType = KeyboardType.Phone
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            TitledInputCard(
                title = "密码"
            ) {
                PasswordTextField(
                    value = password,
                    onValueChange = { password = it },
                    placeholder = "请输入密码 (6-30位)"
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            TitledInputCard(
                title = "验证码"
            ) {
                // A tap clears the countdown first, so the countdown starts only when the view
                // model later emits VerificationCodeSent and not just because the user tapped.
                VerificationCodeTextField(
                    value = verificationCode,
                    onValueChange = { verificationCode = it },
                    onGetCodeClicked = {
                        // 点击时先重置本地倒计时状态，由 ViewModel 的事件决定是否开始倒计时
                        isCountingDown = false
                        viewModel.onGetVerificationCodeClicked(phoneNumber)                    },
                    isCountingDown = isCountingDown,
                    onCountdownFinish = { isCountingDown = false }
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Checking or unchecking the agreement updates agreementChecked, which is one of the
            // button's enable conditions.
            AgreementRow(
                agreed = agreementChecked,
                onAgreedChange = { agreementChecked = it },
                navController = navController,
                userAgreementUrl = "https://docs.example/html_article/101/272.html",
                privacyAgreementUrl = "https://docs.example/html_article/101/269.html"
            )

            Spacer(modifier = Modifier.height(32.dp))

            // --- 注册按钮 ---
            val isRegisterButtonEnabled = phoneNumber.isNotBlank() &&
                    password.isNotBlank() &&
                    verificationCode.isNotBlank() &&
                    agreementChecked &&
                    !isLoading

            // isNotBlank treats whitespace-only input as empty. For example, a password of three
            // spaces keeps the button disabled. It also stays disabled while isLoading is true,
            // which stops a second register call before the first one reports back.
            Button(
                onClick = {
                    viewModel.performRegister(phoneNumber, verificationCode, password)
                },
                enabled = isRegisterButtonEnabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = RemoteButtonBlue.copy(alpha = 0.8f),
                    disabledContainerColor = RemoteButtonBlue.copy(alpha = 0.3f)
                )
            ) {
                // While a request is running, a spinner takes the place of the label, so the
                // button keeps its size.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text(
                        text = "注册并登录",
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }
}

/**
 * The preview uses a fresh NavController and the default viewModel() instance, so button actions
 * there do not navigate anywhere real.
 */
@Preview(showBackground = true)
@Composable
fun RegisterScreenPreview() {
    ShareScreenTheme {
        RegisterScreen(navController = rememberNavController())
    }
}
