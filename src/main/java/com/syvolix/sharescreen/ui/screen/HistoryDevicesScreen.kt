/*
 * Shows the HistoryDevicesViewModel's paged device list with the total count in the title. A
 * refresh action calls loadNextPage(isRefresh = true), and DeviceList's onLoadMore calls
 * loadNextPage() with its default arguments. A tapped device navigates to the route built by
 * deviceDetailRoute. Any error appears as a red line above the list, without hiding the devices
 * already loaded.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.HistoryDevicesViewModel

/**
 * Every history device, paged straight from the server; an item opens its detail page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryDevicesScreen(navController: NavController, viewModel: HistoryDevicesViewModel) {
    // State is only collected while the screen is at least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("历史设备 (${uiState.totalCount})") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    TextButton(onClick = { viewModel.loadNextPage(isRefresh = true) }) { Text("刷新") }
                }
            )
        }
    ) { inner ->
        Column(modifier = Modifier.fillMaxSize().padding(inner)) {
            // The error and the list can both be visible, because the list is still drawn below
            // it.
            uiState.error?.let { Text("加载失败: ${it.message}", color = Color.Red) }
            // weight(1f) gives the list all the height left after the optional error line.
            Box(modifier = Modifier.weight(1f)) {
                DeviceList(
                    devices = uiState.devices,
                    isLoading = uiState.isLoading || uiState.isLoadingMore,
                    canLoadMore = uiState.canLoadMore,
                    onLoadMore = { viewModel.loadNextPage() },
                    onItemClick = { navController.navigate(deviceDetailRoute(it)) }
                )
            }
        }
    }
}
