/*
 * Keeps reusable composable slots for CheckInScreen, namely the retry button's content and a
 * standalone entry point.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object CheckInScreenParts {
    internal val retryButtonText: @Composable RowScope.() -> Unit = {
        Text("\u91cd\u8bd5")
    }

    /**
     * Renders CheckInScreen with its own remembered nav controller.
     */
    internal val standaloneCheckInScreen: @Composable () -> Unit = {
        CheckInScreen(rememberNavController())
    }
}
