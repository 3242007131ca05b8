/*
 * Small pieces used by the login page: empty top-bar slots, a helper that submits the code login,
 * and the labels of the two login buttons, which change while their state is loading.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.syvolix.sharescreen.ui.model.CodeLoginUiState
import com.syvolix.sharescreen.ui.model.LoginViewModel
import com.syvolix.sharescreen.ui.model.OneClickLoginUiState
import com.syvolix.sharescreen.ui.theme.TextSlightGray

/**
 * The login page's top bar has no title and no back arrow: it is the start of the auth graph.
 */
internal val loginTopBarTitle: @Composable () -> Unit = {}
internal val loginTopBarNavigationIcon: @Composable () -> Unit = {}

/**
 * The current phone and code values are read at call time and passed unchanged, with no checks
 * here.
 */
internal fun submitCodeLogin(viewModel: LoginViewModel, phone: MutableState<String>, code: MutableState<String>) {
    viewModel.performLogin(phone.value, code.value)
}

/**
 * The label composable takes the whole CodeLoginUiState, so callers can pass the state object
 * directly.
 */
@Composable
internal fun CodeLoginButtonText(state: CodeLoginUiState) {
    // While a login runs the spinner replaces the label.
    if (state.isLoading) {
        // A white spinner with a 2dp stroke keeps the 24dp size of the button content.
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
    } else {
        Text("登录", style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold))
    }
}

/**
 * Unlike the code button, this one keeps a text label while loading and only changes its wording.
 */
@Composable
internal fun OneClickButtonText(state: OneClickLoginUiState) {
    Text(if (state.isLoading) "正在获取本机号码..." else "本机号码一键登录", color = TextSlightGray)
}
