/*
 * Back arrow button for the device detail bar; its click goes to a PopBackStackAction built from
 * the given nav controller and passed directly as the onClick function.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
internal fun DeviceDetailNavigationIcon(navController: NavController) {
    // Not remembered, so each recomposition builds a new PopBackStackAction.
    IconButton(onClick = PopBackStackAction(navController)) {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
}
