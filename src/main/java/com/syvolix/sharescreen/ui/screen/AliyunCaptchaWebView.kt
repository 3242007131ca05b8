/*
 * Embeds a WebView in Compose that runs a bundled local HTML page with JavaScript and DOM storage
 * on, exposes jsInterface to it, and passes the new WebView to onWebViewCreated.
 */
package com.syvolix.sharescreen.ui.screen

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun AliyunCaptchaWebView(
    modifier: Modifier = Modifier,
    jsInterface: AliyunCaptchaJsInterface,
    onWebViewCreated: (WebView) -> Unit
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = WebViewClient()
                // Page scripts reach the annotated methods as testInterface; adding it before
                // loadUrl makes it present when the page first loads.
                addJavascriptInterface(jsInterface, "testInterface")

                loadUrl("file:///android_asset/index.html")

                onWebViewCreated(this)
            }
        },
        modifier = modifier
    )
}
