/*
 * Builds the about screen: a transparent top bar whose back arrow pops the navigation stack, a
 * centered logo, app name and version, and a footer pinned to the bottom. The footer holds two
 * text links and an embedded web page. Both links, and most links clicked inside that page, leave
 * this screen by navigating to the webview_screen route, with a URL-encoded address and title as
 * its two path segments. The version is read from the package manager during composition, and the
 * view model's user token is collected and handed to the footer.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.AboutUsViewModel
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.zaldalor.aagxsjpcall.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutUsScreen(navController: NavController, viewModel: AboutUsViewModel = viewModel()) {
    val context = LocalContext.current
    // Collected only while the lifecycle is at least STARTED; a null token reaches the footer as
    // an empty string through orEmpty below.
    val userToken by viewModel.userToken.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = "关于") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "返回",
                        )
                    }
                },
                colors =
                    TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = Color.Transparent,
                    ),
            )
        },
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.app_logo),
                    contentDescription = "App Logo",
                    modifier = Modifier.size(90.dp),
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = "AA共享手机屏",
                    color = TextDark,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(8.dp))
                // The helper's result gets a leading V, so a version of 1.2.3 shows as "V1.2.3".
                val version = getAppVersionName(context)
                Text(
                    text = "V" + version,
                    color = TextSlightGray,
                    fontSize = 14.sp,
                )
            }

            // Declared after the Column, so it is drawn above it, 16 dp up from the bottom edge.
            Footer(
                modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                navController = navController,
                token = userToken.orEmpty(),
            )
        }
    }
}

@Composable
private fun Footer(
    modifier: Modifier = Modifier,
    navController: NavController,
    token: String,
) {
    // The link row comes first and the embedded page second, with 16 dp between them.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Row 1: 用户协议 | 隐私政策
        TopFooterLinks(
            navController = navController,
            token = token,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Row 2: 内置网页，固定 URL
        EmbeddedFooterWebView(navController = navController)
    }
}

@Composable
private fun TopFooterLinks(
    navController: NavController,
    token: String,
) {
    // The button encodes both the address and the title with URLEncoder, so slashes and colons
    // become %2F and %3A. For example, the scheme's colon-slash-slash becomes %3A%2F%2F. This
    // keeps the route at exactly two segments after webview_screen. Each title matches its
    // button's label.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 用户协议
        TextButton(onClick = {
            val url = "https://appapi.example/html_article/101/272.html"
            val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
            val encodedTitle = URLEncoder.encode("用户协议", StandardCharsets.UTF_8.name())
            navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
        }) { Text("用户协议", color = TextSlightGray) }

        Text(
            text = "|",
            color = Color.LightGray,
            modifier = Modifier.padding(horizontal = 8.dp),
        )

        // Same pattern as the first button, pointing at a different article page.
        TextButton(onClick = {
            val url = "https://appapi.example/html_article/101/269.html"
            val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
            val encodedTitle = URLEncoder.encode("隐私政策", StandardCharsets.UTF_8.name())
            navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
        }) { Text("隐私政策", color = TextSlightGray) }
    }
}

@Composable
private fun EmbeddedFooterWebView(
    navController: NavController,
) {
    val context = LocalContext.current
    val footerUrl = "https://appapi.example/html_article/101/273.html"
    // The factory builds the WebView once. Update runs after creation and on later recompositions,
    // and each time it calls loadUrl with the same fixed footer address.
    AndroidView(
        factory = { ctx ->
            WebView(ctx).apply {
                setBackgroundColor(Color.Transparent.hashCode())
                this.isVerticalScrollBarEnabled = false
                this.isHorizontalScrollBarEnabled = false
                // Hiding the scrollbars and the overscroll glow lets the page blend into the
                // footer.
                this.overScrollMode = View.OVER_SCROLL_NEVER
                // JavaScript and DOM storage are enabled so the footer page can run its scripts
                // and keep local storage.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient =
                    object : WebViewClient() {
                        // Returning false lets this WebView load the address itself; returning
                        // true means the click was handled here and the WebView stays on its
                        // current page.
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?,
                        ): Boolean {
                            // A null request or URL falls back to default WebView loading.
                            val url = request?.url?.toString() ?: return false
                            // 固定页在当前 WebView 内加载；非 http(s) 链接交给系统，其它链接跳转到 webview_screen
                            if (url == footerUrl) {
                                // Only the exact footer address may load inside this embedded
                                // view.
                                return false
                            }
                            // Schemes such as tel: or mailto: go to the system as an ACTION_VIEW
                            // intent. If no app can handle one, the exception is logged and the
                            // click is still consumed, so the WebView never tries to load it.
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                try {
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                }
                                return true
                            }
                            // Any other http or https link opens through the webview_screen route.
                            // Its title is a single space, which URLEncoder turns into "+". Both
                            // branches return true, so the footer never navigates away, even when
                            // navigate throws.
                            return try {
                                val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
                                val encodedTitle = URLEncoder.encode(" ", StandardCharsets.UTF_8.name())
                                navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
                                true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                true
                            }
                        }
                    }
                // Full width and content height, matching the fillMaxWidth and wrapContentHeight
                // modifiers on the AndroidView.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        },
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        update = { webView ->
            webView.loadUrl(footerUrl)
        },
    )
}

/**
 * Keeps only the text before the first hyphen: "1.2.3-debug" gives "1.2.3", and "1.2.3" stays
 * unchanged. A null versionName or a missing package gives "1.0.0".
 */
private fun getAppVersionName(context: Context): String =
    try {
        val pm = context.packageManager
        val pi = pm.getPackageInfo(context.packageName, 0)
        pi.versionName?.split("-")?.first() ?: "1.0.0"
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        "1.0.0"
    }

@Preview(showBackground = true)
@Composable
fun AboutUsScreenPreview() {
    // The preview renders only the theme wrapper, with no screen content.
    ShareScreenTheme {
    }
}
