package com.syvolix.sharescreen.ui.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
internal fun DeviceDetailNavIcon(navController: NavController) {
    // Not remembered, so each recomposition builds a new PopBackStackAction.
    IconButton(onClick = PopBackStackAction(navController)) {}
}
