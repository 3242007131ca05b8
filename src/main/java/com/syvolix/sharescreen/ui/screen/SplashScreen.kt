/*
 * Draws the splash background and logo, then reacts to SplashViewModel.splashStep. Initializing
 * adds nothing, RequiresPrivacyAgreement overlays the agreement panel, and PrivacyAgreed starts
 * collecting authState. When authState becomes Authenticated or Unauthenticated, the screen shows
 * the splash ad if an Activity is available. It then navigates to the matching graph and removes
 * splash_screen from the back stack. In the agreement panel, the links open the web view route
 * with an encoded address and title, agreeing calls onPrivacyAgreed, and disagreeing finishes the
 * activity.
 */
package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.AuthState
import com.syvolix.sharescreen.ui.model.SplashStep
import com.syvolix.sharescreen.ui.model.SplashViewModel
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.syvolix.sharescreen.ui.theme.agreementLinkBlue
import com.zaldalor.aagxsjpcall.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Logo over the splash background. A new user first agrees to the privacy text; once agreed, the
 * stored IM token decides between main_graph (connected) and auth_graph.
 */
@Composable
fun SplashScreen(navController: NavController, viewModel: SplashViewModel) {
    val step by viewModel.splashStep.collectAsStateWithLifecycle()
    // Null when the composition's context is not an Activity; then disagreeing does nothing and no
    // splash ad is shown.
    val activity = LocalContext.current as? Activity

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = R.drawable.splash_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.mipmap.app_logo),
                contentDescription = "Logo",
                modifier = Modifier.size(96.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text("AA共享手机屏", color = TextDark, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
    }

    // A branch leaves composition when the step changes, so the authState collector and its effect
    // exist only while the step is PrivacyAgreed.
    when (step) {
        SplashStep.RequiresPrivacyAgreement -> PrivacyAgreementDialog(
            navController = navController,
            onAgree = viewModel::onPrivacyAgreed,
            onDisagree = { activity?.finish() }
        )

        SplashStep.PrivacyAgreed -> {
            // authState is only collected once the SDKs are started by the agreement.
            val authState by viewModel.authState.collectAsStateWithLifecycle()
            // Keyed on authState, so the effect restarts on every change. Unknown returns early
            // and waits for the next value, so navigation happens only for a known state.
            LaunchedEffect(authState) {
                val target = when (authState) {
                    AuthState.Authenticated -> "main_graph"
                    AuthState.Unauthenticated -> "auth_graph"
                    AuthState.Unknown -> return@LaunchedEffect
                }
                // Runs before navigate in the same effect, and is skipped when no Activity is
                // available.
                activity?.let { viewModel.showSplashAd(it) }
                navController.navigate(target) {
                    // Removing the splash entry inclusively means Back from either graph does not
                    // come back to this screen.
                    popUpTo("splash_screen") { inclusive = true }
                }
            }
        }

        // While the view model initializes, only the background and logo are on screen.
        SplashStep.Initializing -> {}
    }
}

/**
 * Drawn in the page itself (not a dialog window) over a dimmed splash, so it is part of the
 * activity's own view and its screenshot.
 */
@Composable
private fun PrivacyAgreementDialog(
    navController: NavController,
    onAgree: () -> Unit,
    onDisagree: () -> Unit
) {
    // A local helper shared by both links. Encoding keeps a '/' or ':' in the address or title
    // from splitting the route into extra path segments.
    fun open(url: String, title: String) {
        val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
        val encodedTitle = URLEncoder.encode(title, StandardCharsets.UTF_8.name())
        navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
    }
    // The full-size Box paints a 40% black layer and centers the white panel in it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f)),
        contentAlignment = Alignment.Center
    ) {
        Surface(
            modifier = Modifier.padding(horizontal = 24.dp),
            shape = RoundedCornerShape(16.dp),
            color = Color.White
        ) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text("用户协议与隐私政策", color = TextDark, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    "欢迎使用AA共享手机屏！我们非常重视您的个人信息和隐私保护。在您使用本应用前，请仔细阅读《用户协议》与《隐私政策》，同意后方可使用我们的服务。",
                    color = TextSlightGray
                )
                Row {
                    TextButton(onClick = { open("https://legal.example/html_article/101/272.html", "用户协议") }) {
                        Text("《用户协议》", color = agreementLinkBlue)
                    }
                    TextButton(onClick = { open("https://legal.example/html_article/101/269.html", "隐私政策") }) {
                        Text("《隐私政策》", color = agreementLinkBlue)
                    }
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Finishing the activity is left to the caller's lambda; this panel holds no
                    // state and records no choice itself.
                    TextButton(onClick = onDisagree) { Text("不同意并退出", color = TextSlightGray) }
                    // onAgree is viewModel::onPrivacyAgreed; the panel goes away only when that
                    // call moves splashStep off RequiresPrivacyAgreement.
                    TextButton(onClick = onAgree) { Text("同意", color = RemoteButtonBlue) }
                }
            }
        }
    }
}
