/*
 * Keeps the two typed codes in local state and hands them to the view model only when the button
 * is pressed. The view model answers in two ways: uiState, read for the loading flag and a pending
 * dialog, and a one-shot event stream, collected once for navigation and toasts. Confirming the
 * membership dialog goes to vip_purchase, while success goes to connecting_screen with the two ids
 * carried by the event.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.common.LoginTextField
import com.syvolix.sharescreen.ui.common.TitledInputCard
import com.syvolix.sharescreen.ui.dialog.MembershipPromptDialog
import com.syvolix.sharescreen.ui.model.ConnectEvent
import com.syvolix.sharescreen.ui.model.ConnectRemoteDeviceViewModel
import com.syvolix.sharescreen.ui.model.DialogType
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.TextDark
import java.net.URLEncoder

/**
 * Connect to another device by its device code and verify code. Success opens the connecting
 * screen; a membership error (80032) shows the prompt that leads to the VIP page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectRemoteDeviceScreen(
    navController: NavController,
    initialDeviceId: String = "",
    viewModel: ConnectRemoteDeviceViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED, so a state
    // change made then shows up when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Seeded once from initialDeviceId, such as a code passed in by the caller; later changes to
    // the argument do not replace what the user typed.
    var deviceId by remember { mutableStateOf(initialDeviceId) }
    var verifyCode by remember { mutableStateOf("") }
    val context = LocalContext.current

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        // Both ids are URL-encoded, so a value containing '/' stays one route segment.
        viewModel.event.collect { event ->
            when (event) {
                is ConnectEvent.NavigateToScreenShare -> navController.navigate(
                    "connecting_screen/${URLEncoder.encode(event.ryUid, "UTF-8")}/${URLEncoder.encode(event.roomId, "UTF-8")}"
                )
                is ConnectEvent.ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Copied into a local val so the smart cast to MembershipPrompt holds; the state-delegated
    // property could return a different value on each read.
    val dialog = uiState.dialog
    if (dialog is DialogType.MembershipPrompt) {
        // Both buttons clear the dialog through the view model; confirm clears it before
        // navigating, so it is not shown again on coming back.
        MembershipPromptDialog(
            message = dialog.message,
            onDismiss = { viewModel.dismissDialog() },
            onConfirm = {
                viewModel.dismissDialog()
                navController.navigate("vip_purchase")
            }
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ConnectRemoteDeviceScreenParts.emptyTopBarTitle,
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }, content = ConnectRemoteDeviceScreenParts.backArrowIcon)
                }
            )
        }
    ) { inner ->
        Column(modifier = Modifier.fillMaxSize().padding(inner).padding(horizontal = 24.dp)) {
            Text(
                "连接远程设备",
                style = MaterialTheme.typography.headlineLarge.copy(color = TextDark, fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.height(48.dp))
            // Both fields ask for the number keyboard, but any text typed or pasted is still kept
            // and sent as is.
            TitledInputCard("设备码", verticalSpacingDp = 12.dp) {
                LoginTextField(value = deviceId, onValueChange = { deviceId = it }, placeholder = "请输入对方设备码", keyboardType = KeyboardType.Number)
            }
            Spacer(modifier = Modifier.height(24.dp))
            TitledInputCard("验证码") {
                LoginTextField(value = verifyCode, onValueChange = { verifyCode = it }, placeholder = "请输入对方验证码", keyboardType = KeyboardType.Number)
            }
            Spacer(modifier = Modifier.height(32.dp))
            // Blank input is refused by the ViewModel with a toast, so the button stays enabled.
            Button(
                onClick = { viewModel.performConnect(deviceId, verifyCode) },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled = !uiState.isLoading,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(containerColor = RemoteButtonBlue)
            ) {
                // The spinner replaces the label while a request runs; because enabled is false at
                // the same time, a second connect can't be started.
                if (uiState.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text("立即连接", fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
