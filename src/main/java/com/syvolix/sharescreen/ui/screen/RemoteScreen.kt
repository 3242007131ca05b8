/*
 * Shows what another device needs to connect here, all read from RemoteViewModel's uiState. That
 * covers the device name, device code, verify code and refresh strategy, plus a QR image loaded by
 * Coil from a URL. A separate coroutine turns each text on the view model's event flow into a
 * short toast. Refresh calls fetchDeviceInfo with the strategy currently shown, and the two share
 * buttons call the view model with no arguments. Inside a ConstraintLayout, the refresh button is
 * pinned top-right, and the code block and strategy line are constrained through its reference.
 */
package com.syvolix.sharescreen.ui.screen

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.syvolix.sharescreen.ui.model.RemoteViewModel
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.zaldalor.aagxsjpcall.R

/**
 * The Remote tab: this device's code, verify code and QR image, which another device uses to
 * connect here. The refresh button asks for new codes with the current refresh strategy; the QR
 * image can be shared to WeChat. Messages from the ViewModel are toasts.
 */
@Composable
fun RemoteScreen(viewModel: RemoteViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val info = uiState.data

    // Keyed on Unit, so a single collector lives as long as this composition; each event is
    // already a display string and is shown unchanged.
    LaunchedEffect(Unit) {
        viewModel.event.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("允许远程控制本设备", color = TextDark, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(16.dp))
        // Error and data are checked independently, so when both are set the message appears above
        // the codes that are still present.
        uiState.error?.let { Text("加载失败: ${it.message}", color = Color.Red) }
        // The spinner shows only on the first load. Once info exists, a refresh keeps the current
        // values visible and only disables the refresh button.
        if (uiState.isLoading && info == null) CircularProgressIndicator()
        if (info != null) {
            Text(info.deviceName, color = TextSlightGray)
            Spacer(modifier = Modifier.height(12.dp))
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val (codeRef, refreshRef, strategyRef) = createRefs()
                // Passes the strategy now displayed, so a refresh keeps the same strategy. enabled
                // is false while any load runs, which stops repeated taps from starting more
                // requests.
                IconButton(
                    onClick = { viewModel.fetchDeviceInfo(info.refreshStrategy) },
                    enabled = !uiState.isLoading,
                    modifier = Modifier.constrainAs(refreshRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                ) {
                    Icon(painterResource(R.drawable.ic_refresh), contentDescription = "刷新", tint = Color.Unspecified)
                }
                // Constraints for the code column and the strategy line come from
                // TopSectionRefreshTopLink and TopSectionRefreshBottomLink, each given refreshRef;
                // the refresh button itself is linked only to the parent's top and end.
                Column(modifier = Modifier.constrainAs(codeRef, TopSectionRefreshTopLink(refreshRef))) {
                    Text("设备码: ${info.deviceId}", color = TextDark, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                    Text("验证码: ${info.verifyCode}", color = TextDark, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                }
                Text(
                    "验证码刷新策略: ${info.refreshStrategy}",
                    color = TextSlightGray,
                    fontSize = 13.sp,
                    modifier = Modifier.constrainAs(strategyRef, TopSectionRefreshBottomLink(refreshRef))
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The same placeholder drawable is used while loading and after a failed load, so a
            // bad URL looks the same as an image that has not arrived yet.
            AsyncImage(
                model = info.qrCodeUrl,
                contentDescription = "二维码",
                placeholder = painterResource(R.drawable.qr_code_placeholder),
                error = painterResource(R.drawable.qr_code_placeholder),
                modifier = Modifier.size(200.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Neither share call takes arguments, so what is shared is decided entirely by the
                // view model.
                Button(
                    onClick = { viewModel.shareToWeChatFriend() },
                    colors = ButtonDefaults.buttonColors(containerColor = RemoteButtonBlue)
                ) {
                    Image(painterResource(R.drawable.ic_wechat), contentDescription = null, modifier = Modifier.size(20.dp))
                    // The leading space separates the label from the icon, because the button's
                    // content row adds no spacing of its own.
                    Text(" 微信好友")
                }
                OutlinedButton(onClick = { viewModel.shareToWeChatTimeline() }) {
                    Image(painterResource(R.drawable.ic_wechat_timeline), contentDescription = null, modifier = Modifier.size(20.dp))
                    Text(" 朋友圈")
                }
            }
        }
    }
}
