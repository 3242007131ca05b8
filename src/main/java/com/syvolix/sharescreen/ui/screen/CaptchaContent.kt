/*
 * Fills the screen with the captcha web view and forwards each of its callbacks directly to
 * LoginViewModel, so this composable keeps no captcha state.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.syvolix.sharescreen.ui.model.LoginViewModel

@Composable
fun CaptchaContent(viewModel: LoginViewModel) {
    // The callback cb is passed to the view model together with param and is never called here.
    AliyunCaptchaWebView(
        modifier = Modifier.fillMaxSize(),
        jsInterface = AliyunCaptchaJsInterface(
            onResult = { param, cb -> viewModel.onCaptchaVerified(param, cb) },
            onWebViewClose = { viewModel.onCaptchaDialogDismiss() }
        ),
        onWebViewCreated = { webView -> viewModel.onWebViewCreated(webView) }
    )
}
