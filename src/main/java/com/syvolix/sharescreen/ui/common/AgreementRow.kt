/*
 * Lays out one line of consent: a check box whose state the caller owns, two plain text pieces and
 * two tappable titles. The check box only reports changes through onAgreedChange, so the row shows
 * whatever agreed value the caller passes back in. Tapping either title goes through the local
 * open helper to the navigation controller.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.syvolix.sharescreen.ui.theme.agreementLinkBlue
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The agreement check box with links to the user agreement and the privacy policy; each link opens
 * webview_screen with the URL and title encoded as one route segment each.
 */
@Composable
fun AgreementRow(
    agreed: Boolean,
    onAgreedChange: (Boolean) -> Unit,
    navController: NavController,
    userAgreementUrl: String,
    privacyAgreementUrl: String,
    modifier: Modifier = Modifier
) {
    // A local function, created again on each recomposition; both links share it and differ only
    // in URL and title.
    fun open(url: String, title: String) {
        // URLEncoder escapes '/', '?' and '=' as well, so a value such as a/b?c=1 becomes
        // a%2Fb%3Fc%3D1 and stays one route segment; the Chinese title is percent-encoded from its
        // UTF-8 bytes.
        val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
        val encodedTitle = URLEncoder.encode(title, StandardCharsets.UTF_8.name())
        navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        CustomCheckbox(checked = agreed, onCheckedChange = onAgreedChange)
        Spacer(modifier = Modifier.width(6.dp))
        Text("我已阅读并同意", color = TextSlightGray, fontSize = 12.sp)
        Text(
            "《用户协议》",
            color = agreementLinkBlue,
            fontSize = 12.sp,
            modifier = Modifier.clickable { open(userAgreementUrl, "用户协议") }
        )
        Text("和", color = TextSlightGray, fontSize = 12.sp)
        Text(
            "《隐私政策》",
            color = agreementLinkBlue,
            fontSize = 12.sp,
            modifier = Modifier.clickable { open(privacyAgreementUrl, "隐私政策") }
        )
    }
}
