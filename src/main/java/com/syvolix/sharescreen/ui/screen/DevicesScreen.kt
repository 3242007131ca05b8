/*
 * Reads DevicesViewModel.uiState and turns it into a header, an action row, an error line and a
 * paged list. User actions go two ways: list loading goes back to the view model through
 * loadDeviceHistory, refresh with isRefresh true and load-more with the default, while every other
 * tap is a navigate call. DeviceList draws the rows, holds no state and reports taps and load-more
 * through its callbacks.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.HISTORY_DEVICES_ROUTE
import com.syvolix.sharescreen.QR_SCANNER_ROUTE
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity
import com.syvolix.sharescreen.ui.model.DevicesViewModel
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.zaldalor.aagxsjpcall.R

/**
 * The Devices tab: the history list kept in Room, with refresh and load-more. An item opens the
 * device detail; the bar leads to the QR scanner, to connecting by code and to the full history.
 */
@Composable
fun DevicesScreen(navController: NavController, viewModel: DevicesViewModel = hiltViewModel()) {
    // Collected with the lifecycle, so the flow is not read while the tab is stopped.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("我的设备", color = TextDark, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            IconButton(onClick = { navController.navigate(QR_SCANNER_ROUTE) }) {
                Icon(painterResource(R.drawable.icon_scane), contentDescription = "扫一扫", tint = Color.Unspecified)
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = { navController.navigate("connect_remote_device") }) { Text("输入设备码连接", color = RemoteButtonBlue) }
            // Disabled while loading, so a refresh can't overlap a running page request.
            TextButton(onClick = { viewModel.loadDeviceHistory(isRefresh = true) }, enabled = !uiState.isLoading) { Text("刷新") }
            TextButton(onClick = { navController.navigate(HISTORY_DEVICES_ROUTE) }) { Text("全部历史设备") }
        }
        // Shown above the list, not in place of it, so rows already loaded stay visible after a
        // failed request.
        uiState.error?.let { Text("加载失败: $it", color = Color.Red, modifier = Modifier.padding(horizontal = 16.dp)) }
        Box(modifier = Modifier.weight(1f)) {
            // The empty text shows only when nothing is loading, so a first load shows the spinner
            // row instead; both sit in the same Box, drawn over the empty list.
            if (uiState.deviceList.isEmpty() && !uiState.isLoading) {
                Text("暂无历史设备", color = TextSlightGray, modifier = Modifier.align(Alignment.Center))
            }
            // onLoadMore calls loadDeviceHistory without isRefresh, so the parameter's default
            // applies, unlike the refresh button.
            DeviceList(
                devices = uiState.deviceList,
                isLoading = uiState.isLoading,
                canLoadMore = uiState.canLoadMore,
                onLoadMore = { viewModel.loadDeviceHistory() },
                onItemClick = { navController.navigate(deviceDetailRoute(it)) }
            )
        }
    }
}

/** Route of the detail page of a history entry, by its history id. */
internal fun deviceDetailRoute(device: DeviceHistoryEntity): String =
    "${com.syvolix.sharescreen.DEVICE_DETAIL_ROUTE}/${java.net.URLEncoder.encode(device.id, "UTF-8")}"

/**
 * A device list with a spinner while loading and a load-more button while the server has more.
 */
@Composable
internal fun DeviceList(
    devices: List<DeviceHistoryEntity>,
    isLoading: Boolean,
    canLoadMore: Boolean,
    onLoadMore: () -> Unit,
    onItemClick: (DeviceHistoryEntity) -> Unit
) {
    // A footer item always follows the rows: it shows the spinner while loading, otherwise the
    // load-more button when canLoadMore is true, and otherwise stays empty.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Keying by history id keeps each row's state with its entry when a refresh reorders or
        // prepends rows; two entries with the same id would make LazyColumn throw.
        items(devices, key = { it.id }) { device ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(device) }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(R.drawable.ic_phone_android), contentDescription = null, modifier = Modifier.size(32.dp), tint = Color.Unspecified)
                Spacer(modifier = Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f)) {
                    // A null or blank note falls back to deviceName: a note of "  " shows the
                    // name, while a note of "Office" shows "Office".
                    Text(device.deviceNote?.takeIf { it.isNotBlank() } ?: device.deviceName, color = TextDark, fontWeight = FontWeight.SemiBold)
                    Text("设备码: ${device.deviceId}", color = TextSlightGray, fontSize = 13.sp)
                }
            }
            // The divider sits inside the item, so one follows each row, the last one included.
            HorizontalDivider()
        }
        item {
            Box(modifier = Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                // isLoading takes priority over canLoadMore, so the button can't request another
                // page while one is in flight.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                } else if (canLoadMore) {
                    TextButton(onClick = onLoadMore) { Text("加载更多") }
                }
            }
        }
    }
}
