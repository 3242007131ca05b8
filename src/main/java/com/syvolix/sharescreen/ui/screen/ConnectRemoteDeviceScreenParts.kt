/*
 * Keeps top-bar slot content for ConnectRemoteDeviceScreen, plus a standalone entry that supplies
 * its own nav controller.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object ConnectRemoteDeviceScreenParts {
    /**
     * This empty lambda fills a title slot while drawing nothing.
     */
    internal val emptyTopBarTitle: @Composable () -> Unit = {}

    /**
     * No tint is set, so the icon takes the surrounding content color.
     */
    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }

    internal val standaloneConnectRemoteDeviceScreen: @Composable () -> Unit = {
        ConnectRemoteDeviceScreen(rememberNavController())
    }
}
