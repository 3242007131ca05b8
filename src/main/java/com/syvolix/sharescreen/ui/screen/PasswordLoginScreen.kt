/*
 * Renders a mobile-and-password login form and passes the typed values to
 * PasswordLoginViewModel.performPasswordLogin. The field text and a loading flag are held in
 * remembered Compose state inside this function. One coroutine collects the view model's authEvent
 * flow. For each event it sets the flag, then hands the event to handleAuthEvent with the context
 * and NavController, and that handler decides what happens next. The flag disables the login
 * button and swaps its label for a spinner until a non-Loading event arrives.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.syvolix.sharescreen.REGISTER_ROUTE
import com.syvolix.sharescreen.ui.common.LoginTextField
import com.syvolix.sharescreen.ui.common.PasswordTextField
import com.syvolix.sharescreen.ui.common.TitledInputCard
import com.syvolix.sharescreen.ui.model.AuthEvent
import com.syvolix.sharescreen.ui.model.PasswordLoginViewModel
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.TextDark

/**
 * Mobile + password login, with links back to code login, to forgot password and to register.
 * "登录成功！" leaves the auth graph for main_graph, as code login does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordLoginScreen(navController: NavController, viewModel: PasswordLoginViewModel) {
    // Held with remember rather than rememberSaveable, so the typed text is lost when the screen
    // leaves composition or the activity is recreated.
    var mobile by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // True only while the latest authEvent is AuthEvent.Loading; any other event sets it back to
    // false.
    var isLoading by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // handleAuthEvent takes a countdown state, but this screen never reads this one, so whatever
    // the handler writes to it has no visible effect here.
    val countingDown = remember { mutableStateOf(false) } // no code to count down here

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.authEvent.collect { event ->
            isLoading = event is AuthEvent.Loading
            // The flag is updated before the handler runs, so a success or failure event clears
            // the spinner even when the handler then navigates away.
            handleAuthEvent(event, context, navController, countingDown)
        }
    }

    // The top bar's back arrow pops the back stack, the same action as the code-login link below,
    // so both return to whichever screen pushed this one.
    Scaffold(
        topBar = {
            TopAppBar(
                title = passwordLoginTopBarTitle,
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = passwordLoginBackIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { inner ->
        Column(modifier = Modifier.fillMaxSize().padding(inner).padding(horizontal = 24.dp)) {
            Text(
                text = "密码登录",
                style = MaterialTheme.typography.headlineLarge.copy(color = TextDark, fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.height(48.dp))
            TitledInputCard("手机号码", verticalSpacingDp = 12.dp) {
                // KeyboardType.Phone only chooses which soft keyboard opens; the value sent to the
                // view model is whatever text the field holds.
                LoginTextField(value = mobile, onValueChange = { mobile = it }, placeholder = "请输入手机号码", keyboardType = KeyboardType.Phone)
            }
            Spacer(modifier = Modifier.height(24.dp))
            TitledInputCard("密码") {
                PasswordTextField(value = password, onValueChange = { password = it }, placeholder = "请输入密码")
            }
            Spacer(modifier = Modifier.height(32.dp))
            // Enabled only when both fields contain a non-whitespace character and nothing is
            // loading; for example, mobile "abc" with password "  " stays disabled because
            // isNotBlank treats spaces as blank. The values are passed untrimmed.
            // RoundedCornerShape(50) is a percentage, so at 50 dp height each end is a semicircle
            // of radius 25 dp.
            Button(
                onClick = { viewModel.performPasswordLogin(mobile, password) },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled = mobile.isNotBlank() && password.isNotBlank() && !isLoading,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = RemoteButtonBlue.copy(alpha = 0.8f),
                    disabledContainerColor = RemoteButtonBlue.copy(alpha = 0.3f)
                )
            ) {
                // The spinner replaces the label rather than sitting beside it, so the button
                // keeps its 50 dp height while loading.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text("登录", style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold))
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Pops rather than navigates, so it reaches code login only when that screen is
                // the previous back-stack entry.
                TextButton(onClick = { navController.popBackStack() }, content = codeLoginLinkText)
                // A literal route string, so it must match the name registered for the
                // forgot-password destination in the navigation graph.
                TextButton(onClick = { navController.navigate("forgot_password_screen") }, content = forgotPasswordLinkText)
                // Pushes the register screen on top of this one, so Back from there returns here.
                TextButton(onClick = { navController.navigate(REGISTER_ROUTE) }, content = registerLinkText)
            }
        }
    }
}
