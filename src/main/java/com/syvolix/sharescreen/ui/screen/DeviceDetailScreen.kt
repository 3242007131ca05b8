/*
 * Shows the details of one saved device and lets the user connect to it, edit its note, share its
 * QR code or delete it. DeviceDetailScreen reads everything from DeviceDetailViewModel's uiState,
 * starts the load when it gets a device id, and passes the model's one-off events to
 * handleDeviceEvent. Three local flags control the edit dialog, the delete dialog and the connect
 * spinner. The membership dialog instead comes from uiState.dialog. DeviceDetailContent draws the
 * loaded entity and only reports clicks through its lambdas, so the preview can use it without a
 * model or NavController.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity
import com.syvolix.sharescreen.ui.common.ConfirmationDialog
import com.syvolix.sharescreen.ui.common.EditNoteDialog
import com.syvolix.sharescreen.ui.dialog.MembershipPromptDialog
import com.syvolix.sharescreen.ui.model.DeviceDetailViewModel
import com.syvolix.sharescreen.ui.model.DialogType
import com.syvolix.sharescreen.ui.theme.IconPhoneBg
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.TextDark
import com.zaldalor.aagxsjpcall.R
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceDetailScreen(
    navController: NavController,
    deviceId: String,
    model: DeviceDetailViewModel = viewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // updates that arrive in the background show up only when the screen is visible again.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // These flags live only in composition and are not saved across configuration changes. The
    // ViewModel never sees them, except through the setter lambda passed to handleDeviceEvent.
    var showEditDialog by remember { mutableStateOf(false) }
    var showDeleteConfirmDialog by remember { mutableStateOf(false) }
    var isLoadingAction by remember { mutableStateOf(false) }

    val context = LocalContext.current

    // This runs again whenever deviceId changes. A blank id skips loading, so with no device and
    // no error the Box below stays empty.
    LaunchedEffect(deviceId) { if (deviceId.isNotBlank()) model.loadDeviceDetails(deviceId) }

    // Keyed on Unit, so one collector lives as long as the screen. collectLatest cancels an
    // unfinished handleDeviceEvent call when a newer event arrives.
    LaunchedEffect(Unit) {
        model.event.collectLatest { event ->
            handleDeviceEvent(event, context, navController) { isLoadingAction = it }
        }
    }

    // Edit Note Dialog
    val device = uiState.device
    // This needs a loaded device as well as the flag. A null note starts the editor empty. The
    // dialog closes as soon as updateDeviceNote is called, without waiting for the save to finish.
    if (showEditDialog && device != null) {
        EditNoteDialog(
            device.deviceNote ?: "", { newNote ->
                model.updateDeviceNote(newNote)
                showEditDialog = false
            }, { showEditDialog = false }
        )
    }

    // Delete Confirm Dialog
    if (showDeleteConfirmDialog) {
        // Confirming closes the dialog before calling deleteDevice. Nothing here navigates away;
        // any follow-up comes through the event stream.
        ConfirmationDialog(
            onDismiss = { showDeleteConfirmDialog = false },
            onConfirm = {
                showDeleteConfirmDialog = false
                model.deleteDevice()
            },
            title = "删除设备",
            message = "您确定要删除此历史设备记录吗？此操作不可恢复。",
            confirmButtonText = "确认删除",
            dismissButtonText = "取消"
        )
    }

    // The membership dialog is driven by ViewModel state, not a local flag, so both buttons must
    // call dismissDialog or it would show again on the next recomposition.
    val dialog = uiState.dialog
    if (dialog is DialogType.MembershipPrompt) {
        MembershipPromptDialog(
            message = dialog.message,
            onDismiss = { model.dismissDialog() },
            onConfirm = {
                model.dismissDialog()
                navController.navigate("vip_purchase")
            }
        )
    }

    // Main Content
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { DeviceDetailTitle() },
                navigationIcon = { DeviceDetailNavigationIcon(navController) },
                actions = { DeviceDetailActions(device, { showDeleteConfirmDialog = true }) },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.Center
        ) {
            // The spinner shows only while nothing is loaded yet. A reload that already has a
            // device keeps showing its content.
            if (uiState.isLoading && device == null) {
                CircularProgressIndicator()
            } else if (uiState.error != null) {
                // The error is checked before the device, so an error hides an already loaded
                // device.
                Text("加载设备信息失败: ${uiState.error}")
            } else if (device != null) {
                // DeviceDetailConnectAction(model) runs on every recomposition, and its return
                // value is used as the click callback.
                DeviceDetailContent(
                    entity = device,
                    isLoadingAction = isLoadingAction,
                    onConnectClick = DeviceDetailConnectAction(model),
                    onEditNoteClick = { showEditDialog = true },
                    onShareQrClick = { shareQrAction(context, device) }
                )
            }
        }

    }
}

@Composable
private fun DeviceDetailContent(
    entity: DeviceHistoryEntity,
    isLoadingAction: Boolean,
    onConnectClick: () -> Unit,
    onEditNoteClick: () -> Unit,
    onShareQrClick: () -> Unit
) {
    // The outer Box adds 24dp side margins, and the Column pins everything to the top instead of
    // the Scaffold's centre.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Device icon & info
            PulsingDeviceIcon()
            Spacer(modifier = Modifier.height(28.dp))
            Text(
                text = entity.deviceName,
                color = TextDark,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "设备码: ${entity.deviceId}",
                color = TextDark,
                fontSize = 16.sp
            )

            Spacer(modifier = Modifier.height(48.dp))

            // 备注
            val note = entity.deviceNote?.takeIf { it.isNotBlank() } ?: "未设置"
            // Modifier.align(Start) overrides the Column's horizontal centring for this row only,
            // so the note lines up with the left margin. A null or blank note shows the
            // placeholder text instead.
            DeviceNoteRow(modifier = Modifier.align(Alignment.Start), note = note, onEditClick = onEditNoteClick)


            Spacer(modifier = Modifier.height(18.dp))

            TextButton(onClick = onShareQrClick) { Text("分享设备二维码", color = RemoteButtonBlue) }

            Spacer(modifier = Modifier.height(18.dp))

            Button(
                onClick = onConnectClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = !isLoadingAction,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = RemoteButtonBlue)
            ) {
                // The button is disabled while an action runs, and the spinner replaces the label
                // inside the same 48dp-high button, so the layout does not jump.
                if (isLoadingAction) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
                } else {
                    Text(
                        "发起连接",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

        }
    }
}

/**
 * Draws four expanding, fading circles behind a 60dp phone icon. All the circles are driven by one
 * InfiniteTransition, and their start delays are staggered by 400ms.
 */
@Composable
private fun PulsingDeviceIcon() {
    val infiniteTransition = rememberInfiniteTransition(label = "pulse_transition")
    // Each rememberPulse call adds two animations to the shared transition. The calls must stay in
    // the same order and number across recompositions, because Compose remembers them by position.
    val pulses = listOf(
        rememberPulse(infiniteTransition, 0),
        rememberPulse(infiniteTransition, 400),
        rememberPulse(infiniteTransition, 800),
        rememberPulse(infiniteTransition, 1200)
    )
    Box(
        modifier = Modifier.size(260.dp),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Circles are drawn in list order, so later pulses paint over earlier ones. The radius
            // reaches half the 260dp box, which is 130dp, when scale is 1. At scale 0.5 the circle
            // is 65dp with alpha 0.5.
            pulses.forEach { pulse ->
                drawCircle(
                    color = IconPhoneBg.copy(alpha = pulse.alpha),
                    radius = (size.minDimension / 2) * pulse.scale
                )
            }
        }

        // Color.Unspecified leaves the drawable's own colours as they are instead of tinting them.
        Icon(
            painter = painterResource(id = R.drawable.ic_phone_android),
            contentDescription = "Device",
            modifier = Modifier.size(60.dp),
            tint = Color.Unspecified
        )
    }
}

/**
 * Builds one ring's scale (0 to 1) and alpha (1 to 0) from matching linear tweens, so alpha always
 * equals 1 minus scale. Because delayMillis sits inside the repeated tween, the wait happens on
 * every cycle, so the ring with delay 400 repeats every 2800ms. The labels include the delay so
 * each animation has a distinct name.
 */
@Composable
private fun rememberPulse(
    transition: InfiniteTransition,
    delay: Int
): Pulse {
    val scale = transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 2400,
                    delayMillis = delay,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            ),
            label = "pulse_scale_$delay"
        )
    val alpha = transition.animateFloat(
            initialValue = 1f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 2400,
                    delayMillis = delay,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            ),
            label = "pulse_alpha_$delay"
        )

    // Reading .value here makes the caller recompose on every animation frame. The remember key
    // changes each frame too, so a new Pulse is built whenever either value moves.
    return remember(scale.value, alpha.value) { Pulse(scale.value, alpha.value) }
}

/**
 * Label, note text and a 24dp edit button share one row and one text style. The caller supplies
 * the placeholder for an empty note.
 */
@Composable
private fun DeviceNoteRow(
    modifier: Modifier = Modifier,
    note: String,
    onEditClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("设备备注:", style = LocalTextStyle.current.copy(color = TextDark, fontSize = 14.sp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            note,
            style = LocalTextStyle.current.copy(color = TextDark, fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        IconButton(onClick = onEditClick, modifier = Modifier.size(24.dp)) {
            EditNoteIcon()
        }
    }
}

/**
 * Wraps the content in the app theme so the preview uses the real colours.
 */
@Preview(showBackground = true)
@Composable
fun DeviceDetailScreenPreview() {
    ShareScreenTheme {
        DeviceDetailPreviewContent()
    }
}

/**
 * Calls DeviceDetailContent directly with a fixed sample entity and no-op callbacks, which shows
 * the loaded layout without a ViewModel, navigation or network.
 */
@Composable
internal fun DeviceDetailPreviewContent() {
    DeviceDetailContent(
        entity = DeviceHistoryEntity(id = "1", deviceId = "12345678", deviceNote = "客厅手机", deviceName = "Pixel 8"),
        isLoadingAction = false,
        onConnectClick = NoOpAction,
        onEditNoteClick = NoOpAction,
        onShareQrClick = NoOpAction
    )
}
