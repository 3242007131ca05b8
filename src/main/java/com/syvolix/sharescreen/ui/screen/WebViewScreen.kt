/*
 * Shows a web page in an Android WebView under a centred top bar whose back arrow pops the
 * navigation stack. The view model's token flow is collected as state, so each new value
 * recomposes and reruns the AndroidView update block. That block reloads only when the page URL or
 * the token differs from the last load. A non-blank token is sent as a "token" request header, and
 * the WebView's tag remembers which token was sent.
 */
package com.syvolix.sharescreen.ui.screen

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.WebViewViewModel

/**
 * A titled page showing [url]; the signed-in user's token goes along as a "token" header.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreen(navController: NavController, url: String, title: String, viewModel: WebViewViewModel) {
    // Collection pauses while the lifecycle is below STARTED; each emitted value recomposes and
    // reruns update below.
    val userToken by viewModel.userToken.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { inner ->
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .padding(inner),
            factory = { context ->
                WebView(context).apply {
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing it to an outside browser.
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                }
            },
            update = { webView ->
                // Loaded again once the stored token is read (it starts as null, "not yet loaded")
                val token = userToken?.takeIf { it.isNotBlank() }
                if (webView.url != url || webView.tag != token) {
                    // Recording the token before loading makes the check above match on the next
                    // recomposition; without it every recomposition would reload.
                    webView.tag = token
                    // Example: token null, then "abc". The first load has no header and tag is
                    // null; "abc" differs from the tag, so the page reloads with token=abc.
                    webView.loadUrl(url, token?.let { mapOf("token" to it) } ?: emptyMap())
                }
            }
        )
    }
}
