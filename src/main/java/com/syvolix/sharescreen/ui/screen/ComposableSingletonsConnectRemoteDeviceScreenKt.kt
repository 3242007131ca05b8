package com.syvolix.sharescreen.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object ComposableSingletonsConnectRemoteDeviceScreenKt {
    /**
     * Fills a composable slot with content that draws nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    /**
     * Without a tint, the icon uses the surrounding content color.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        ConnectRemoteDeviceScreen(rememberNavController())
    }
}
