package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object ComposableSingletonsCheckInScreenKt {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text("\u91cd\u8bd5")
    }

    /**
     * Uses a fresh nav controller, detached from any graph the app hosts.
     */
    internal val lambda_2: @Composable () -> Unit = {
        CheckInScreen(rememberNavController())
    }
}
