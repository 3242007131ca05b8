/*
 * Maps route strings to screen composables and hands every screen the same NavController, so
 * screens navigate using these same strings. Destinations declared inside mainGraph read their
 * arguments from the entry passed to their lambda. connectingScreen and webviewScreen instead read
 * them from whichever entry is current when they first compose. A missing string argument becomes
 * an empty string through orEmpty rather than null. The host-share destination draws nothing: it
 * launches an activity and removes itself from the stack.
 */
package com.syvolix.sharescreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.syvolix.sharescreen.rongyun.ScreenShareActivity
import com.syvolix.sharescreen.ui.screen.AboutUsScreen
import com.syvolix.sharescreen.ui.screen.AppScreens
import com.syvolix.sharescreen.ui.screen.CheckInScreen
import com.syvolix.sharescreen.ui.screen.ConnectRemoteDeviceScreen
import com.syvolix.sharescreen.ui.screen.ConnectingScreen
import com.syvolix.sharescreen.ui.screen.CreateMeetingScreen
import com.syvolix.sharescreen.ui.screen.DeviceDetailScreen
import com.syvolix.sharescreen.ui.screen.FeedbackListScreen
import com.syvolix.sharescreen.ui.screen.FeedbackScreen
import com.syvolix.sharescreen.ui.screen.ForgotPasswordScreen
import com.syvolix.sharescreen.ui.screen.HistoryDevicesScreen
import com.syvolix.sharescreen.ui.screen.InviteFriendScreen
import com.syvolix.sharescreen.ui.screen.LoginScreen
import com.syvolix.sharescreen.ui.screen.MainScreen
import com.syvolix.sharescreen.ui.screen.MoreSettingsScreen
import com.syvolix.sharescreen.ui.screen.PasswordLoginScreen
import com.syvolix.sharescreen.ui.screen.QrScannerScreen
import com.syvolix.sharescreen.ui.screen.RegisterScreen
import com.syvolix.sharescreen.ui.screen.RongCloudLoginScreen
import com.syvolix.sharescreen.ui.screen.SplashScreen
import com.syvolix.sharescreen.ui.screen.VipScreen
import com.syvolix.sharescreen.ui.screen.WebViewScreen

// Routes of screens reached from buttons; the ones other files spell out stay literal there.
const val REGISTER_ROUTE = "register"
/**
 * Used as a prefix. The registered route is device_detail/{deviceId}, so a caller must append a
 * path segment, for example device_detail/42.
 */
const val DEVICE_DETAIL_ROUTE = "device_detail"
const val CHECK_IN_ROUTE = "check_in"
const val ABOUT_US_ROUTE = "about_us"
const val MORE_SETTINGS_ROUTE = "more_settings"
const val FEEDBACK_ROUTE = "feedback"
const val FEEDBACK_LIST_ROUTE = "feedback_list"
const val INVITE_FRIEND_ROUTE = "invite_friend"
const val QR_SCANNER_ROUTE = "qr_scanner"
const val HISTORY_DEVICES_ROUTE = "history_devices"
const val CREATE_MEETING_ROUTE = "create_meeting"
const val RONGCLOUD_LOGIN_ROUTE = "rongcloud_login"

/**
 * The splash destination. ViewModels in destinations come from Hilt's factory (hiltViewModel),
 * scoped to the back-stack entry.
 */
@Composable
fun splashScreen(navController: NavController) {
    SplashScreen(navController, hiltViewModel())
}

/**
 * Destinations of auth_graph: code login (start), password login, forgot password, register.
 */
fun NavGraphBuilder.loginAuthGraph(navController: NavController) {
    // Each destination gets its own ViewModel from hiltViewModel(). A fresh navigate to the same
    // route creates a new entry and therefore a new ViewModel.
    composable("login_screen") { LoginScreen(navController, hiltViewModel()) }
    composable("password_login_screen") { PasswordLoginScreen(navController, hiltViewModel()) }
    composable("forgot_password_screen") { ForgotPasswordScreen(navController, hiltViewModel()) }
    composable(REGISTER_ROUTE) { RegisterScreen(navController, hiltViewModel()) }
}

/**
 * Destinations of main_graph: the tabbed main screen (start) and every page opened from it.
 */
fun NavGraphBuilder.mainGraph(navController: NavController) {
    composable(AppScreens.HOME_SCREEN) { MainScreen(navController) }
    // deviceId is a required path segment. If the bundle still lacks it, orEmpty passes an empty
    // string to the screen instead of null.
    composable(
        route = "$DEVICE_DETAIL_ROUTE/{deviceId}",
        arguments = listOf(navArgument("deviceId") { type = NavType.StringType })
    ) { entry ->
        DeviceDetailScreen(navController, entry.arguments?.getString("deviceId").orEmpty(), hiltViewModel())
    }
    // deviceId is an optional query argument that defaults to an empty string. Both
    // connect_remote_device and connect_remote_device?deviceId=7 match this destination.
    composable(
        route = "connect_remote_device?deviceId={deviceId}",
        arguments = listOf(navArgument("deviceId") {
            type = NavType.StringType
            defaultValue = ""
        })
    ) { entry ->
        ConnectRemoteDeviceScreen(navController, entry.arguments?.getString("deviceId").orEmpty(), hiltViewModel())
    }
    composable("vip_purchase") { VipScreen(navController, hiltViewModel()) }
    composable(CHECK_IN_ROUTE) { CheckInScreen(navController) }
    composable(ABOUT_US_ROUTE) { AboutUsScreen(navController, hiltViewModel()) }
    composable(MORE_SETTINGS_ROUTE) { MoreSettingsScreen(navController) }
    composable(FEEDBACK_ROUTE) { FeedbackScreen(navController, hiltViewModel()) }
    composable(FEEDBACK_LIST_ROUTE) { FeedbackListScreen(navController, hiltViewModel()) }
    composable(INVITE_FRIEND_ROUTE) { InviteFriendScreen(navController, hiltViewModel()) }
    composable(QR_SCANNER_ROUTE) { QrScannerScreen(navController, hiltViewModel()) }
    composable(HISTORY_DEVICES_ROUTE) { HistoryDevicesScreen(navController, hiltViewModel()) }
    composable(CREATE_MEETING_ROUTE) {
        CreateMeetingScreen(onJoinMeeting = {}, onBack = { navController.popBackStack() })
    }
    composable(RONGCLOUD_LOGIN_ROUTE) { RongCloudLoginScreen(navController) }
    composable(
        route = "${AppScreens.HOST_SHARE_SCREEN}/{roomId}",
        arguments = listOf(navArgument("roomId") { type = NavType.StringType })
    ) { entry ->
        // The viewer of the shared screen, as MessageListener opens it: ScreenShareActivity without sharing
        val context = LocalContext.current
        // Keyed on Unit, the effect runs once when this entry enters composition. It starts the
        // activity with the room id, which is empty if absent. It then pops this entry, so
        // returning from the activity does not land on a destination that shows nothing.
        LaunchedEffect(Unit) {
            ScreenShareActivity.startActivity(context, entry.arguments?.getString("roomId").orEmpty(), false)
            navController.popBackStack()
        }
    }
}

/**
 * Content of connecting_screen/{ryUid}/{roomId}; the arguments are read once from the entry
 * showing when this enters composition.
 */
@Composable
fun connectingScreen(navController: NavController) {
    // remember without keys keeps this bundle across recompositions, so a later change of current
    // entry does not alter what the screen received. A null bundle or a missing key yields empty
    // strings.
    val args = remember { navController.currentBackStackEntry?.arguments }
    ConnectingScreen(
        navController,
        args?.getString("ryUid").orEmpty(),
        args?.getString("roomId").orEmpty(),
        hiltViewModel()
    )
}

/**
 * Content of webview_screen/{url}/{title}; callers URL-encode both.
 */
@Composable
fun webviewScreen(navController: NavController) {
    // Same one-time read as in connectingScreen.
    val args = remember { navController.currentBackStackEntry?.arguments }
    WebViewScreen(
        navController,
        java.net.URLDecoder.decode(args?.getString("url").orEmpty(), "UTF-8"),
        java.net.URLDecoder.decode(args?.getString("title").orEmpty(), "UTF-8"),
        hiltViewModel()
    )
}
