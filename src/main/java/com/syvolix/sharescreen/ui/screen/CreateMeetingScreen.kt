/*
 * Shows a screen where the user types a meeting ID and then opens ScreenShareActivity with it. The
 * typed text lives in one remembered state value. The field's change handler filters each edit
 * before storing it, and that value decides whether the button is enabled. A button tap, when
 * UiUtils.isClickAllowed() permits it, passes the trimmed ID and true to
 * ScreenShareActivity.startActivity, while the back arrow only calls onBack.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvolix.sharescreen.rongyun.ScreenShareActivity
import com.syvolix.sharescreen.rongyun.common.UiUtils

/**
 * The opt-in is needed because TopAppBar and TextFieldDefaults.outlinedTextFieldColors are
 * experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateMeetingScreen(
    onJoinMeeting: (String) -> Unit,
    onBack: () -> Unit
) {
    // The context is read here during composition because the button's onClick lambda is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    // remember keeps the typed ID across recompositions, but it starts again from an empty string
    // whenever this composable re-enters composition.
    var roomNumber by remember { mutableStateOf("") }
    // This is recomputed on each recomposition. Because the filter admits only digits, blank here
    // means empty: "" disables the button and "7" enables it.
    val isButtonEnabled = roomNumber.isNotBlank()

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Spacer(Modifier.height(60.dp))

            Text(
                text = "请输入会议ID:",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp
            )

            Spacer(Modifier.height(30.dp))

            OutlinedTextField(
                value = roomNumber,
                onValueChange = { newValue ->
                    // 只允许输入数字
                    if (newValue.all { it.isDigit() } && newValue.length <= 11) {
                        roomNumber = newValue
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("会议ID") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                )
            )

            Spacer(Modifier.height(50.dp))

            Button(
                onClick = {
                    if (UiUtils.isClickAllowed()) {
                        // The activity is started only when `UiUtils.isClickAllowed()` returns true.
                        // Otherwise the tap does nothing.
                        ScreenShareActivity.startActivity(
                            context, roomNumber.trim(), true
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp),
                enabled = isButtonEnabled
            ) {
                Text("加入会议")
            }
        }
    }
}
