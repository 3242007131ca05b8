/*
 * Hosts the three tabs listed in tabs under a bottom NavigationBar. The tab chosen by the user is
 * kept in saveable state, and the content Box shows the matching screen directly, not through
 * navController. The same navController is passed on so tab screens can open other routes. Config
 * errors from MainViewModel are shown as toasts.
 */
package com.syvolix.sharescreen.ui.screen

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.Screen
import com.syvolix.sharescreen.ui.model.MainViewModel
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.TextSlightGray

/**
 * The order of this list is the left-to-right order of the bottom bar items.
 */
private val tabs = listOf(Screen.Devices, Screen.Remote, Screen.MyProfile)

/**
 * The main screen: the Devices, Remote and MyProfile tabs of ui/Screen.kt under a bottom bar.
 * MainViewModel loads the app config and the regions when it is created; a failed config load is
 * shown as a toast.
 */
@Composable
fun MainScreen(navController: NavController, viewModel: MainViewModel = hiltViewModel()) {
    // rememberSaveable keeps the chosen tab across configuration changes. The app starts on
    // Devices.
    var selectedRoute by rememberSaveable { mutableStateOf(Screen.Devices.route) }
    val configState by viewModel.configUiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on the error value, so recompositions with the same error do not toast again, while a
    // different error toasts once. A null error shows nothing.
    LaunchedEffect(configState.error) {
        configState.error?.let { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
    }

    Scaffold(
        bottomBar = {
            NavigationBar(containerColor = Color.White) {
                // selected compares routes, so exactly one tab is marked as long as the routes
                // differ.
                tabs.forEach { screen ->
                    val selected = screen.route == selectedRoute
                    // Color.Unspecified tint leaves the drawables in their own colors. The
                    // selected look comes from switching between the two icon resources.
                    NavigationBarItem(
                        selected = selected,
                        onClick = { selectedRoute = screen.route },
                        icon = {
                            Icon(
                                painter = painterResource(if (selected) screen.selectedIconResId else screen.unselectedIconResId),
                                contentDescription = screen.label,
                                modifier = Modifier.size(24.dp),
                                tint = Color.Unspecified
                            )
                        },
                        label = { Text(screen.label, color = if (selected) RemoteButtonBlue else TextSlightGray) }
                    )
                }
            }
        }
    ) { inner ->
        Box(modifier = Modifier.fillMaxSize().padding(inner)) {
            // Only the three tab routes have branches; any other route value leaves the Box empty.
            when (selectedRoute) {
                // Switching tabs removes the previous tab's composable, so its remembered local
                // state is dropped.
                Screen.Devices.route -> DevicesScreen(navController)
                Screen.Remote.route -> RemoteScreen()
                Screen.MyProfile.route -> MyProfileScreen(navController)
            }
        }
    }
}
