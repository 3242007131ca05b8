/*
 * Draws the MyProfile tab from MyProfileViewModel's uiState: a header with avatar, nickname or
 * fallback text, an error line and membership status. Below it is a menu built as a list of
 * ActionItem values, each drawn by ProfileMenuItem with its click action. listOfNotNull drops the
 * game entry when the profile has no usable URL. The whole column scrolls vertically.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.syvolix.sharescreen.ABOUT_US_ROUTE
import com.syvolix.sharescreen.CHECK_IN_ROUTE
import com.syvolix.sharescreen.CREATE_MEETING_ROUTE
import com.syvolix.sharescreen.FEEDBACK_ROUTE
import com.syvolix.sharescreen.INVITE_FRIEND_ROUTE
import com.syvolix.sharescreen.MORE_SETTINGS_ROUTE
import com.syvolix.sharescreen.RONGCLOUD_LOGIN_ROUTE
import com.syvolix.sharescreen.ui.model.MyProfileViewModel
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.syvolix.sharescreen.ui.theme.checkInHeaderOrange
import com.zaldalor.aagxsjpcall.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The MyProfile tab: avatar, nickname and VIP state from the profile, and the menu leading to
 * check-in, feedback, invite friend, the game page (jwwm_url), about us, more settings and the VIP
 * page.
 */
@Composable
fun MyProfileScreen(navController: NavController, viewModel: MyProfileViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // profile is null until the ViewModel has data, so every header read below is null-aware.
    val profile = uiState.data

    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row(modifier = Modifier.fillMaxWidth().padding(24.dp), verticalAlignment = Alignment.CenterVertically) {
            // The placeholder shows while loading and the error image on failure. Coil's fallback
            // for a null model defaults to the error painter, so a missing avatar also shows it.
            AsyncImage(
                model = profile?.avatar,
                contentDescription = "头像",
                placeholder = painterResource(R.drawable.avatar_placeholder),
                error = painterResource(R.drawable.avatar_placeholder),
                modifier = Modifier.size(64.dp).clip(CircleShape)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                // The nickname comes first. Without one, the text is "加载中..." while isLoading is
                // true and "未登录" otherwise.
                Text(profile?.nickname ?: if (uiState.isLoading) "加载中..." else "未登录", color = TextDark, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                // The error line shows under the name even when older profile data is still
                // displayed.
                uiState.error?.let { Text(it.message, color = Color.Red, fontSize = 12.sp) }
                // The membership row is drawn only once profile data exists.
                if (profile != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // VIP users get the tag image plus vipName and vipExpireDate; everyone
                        // else gets the plain user label.
                        if (profile.isVip) {
                            Image(painterResource(R.drawable.ic_my_vip_tag), contentDescription = "VIP", modifier = Modifier.size(20.dp))
                            Text(" ${profile.vipName} 到期: ${profile.vipExpireDate}", color = checkInHeaderOrange, fontSize = 12.sp)
                        } else {
                            Text("普通用户", color = TextSlightGray, fontSize = 12.sp)
                        }
                    }
                }
            }
        }
        // Entries appear in list order. Only the game entry can be null, and listOfNotNull removes
        // it.
        listOfNotNull(
            ActionItem({ Image(painterResource(R.drawable.ic_vip_purchase_tag), null, Modifier.fillMaxSize()) }, "开通会员") {
                // This route is a string literal, unlike the other entries, which use route
                // constants.
                navController.navigate("vip_purchase")
            },
            ActionItem({ Image(painterResource(R.drawable.ic_profile_checkin), null, Modifier.fillMaxSize()) }, "每日签到") {
                navController.navigate(CHECK_IN_ROUTE)
            },
            ActionItem({ Image(painterResource(R.drawable.ic_profile_feedback), null, Modifier.fillMaxSize()) }, "意见反馈") {
                navController.navigate(FEEDBACK_ROUTE)
            },
            ActionItem({ Image(painterResource(R.drawable.ic_profile_invite), null, Modifier.fillMaxSize()) }, "邀请好友") {
                navController.navigate(INVITE_FRIEND_ROUTE)
            },
            // The game page is the profile's jwwm_url, shown in the web page screen.
            profile?.jwwmUrl?.takeIf { it.isNotBlank() }?.let { url ->
                ActionItem(profileGameIcon, "抓娃娃") {
                    val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
                    val encodedTitle = URLEncoder.encode("抓娃娃", StandardCharsets.UTF_8.name())
                    // The route has two path segments, the encoded URL and then the encoded title.
                    navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
                }
            },
            ActionItem(profileAboutIcon, "关于我们") { navController.navigate(ABOUT_US_ROUTE) },
            ActionItem(profileSettingsIcon, "更多设置") { navController.navigate(MORE_SETTINGS_ROUTE) },
            ActionItem({ Image(painterResource(R.drawable.icon_share_tag), null, Modifier.fillMaxSize()) }, "创建会议") {
                navController.navigate(CREATE_MEETING_ROUTE)
            },
            ActionItem({ Image(painterResource(R.drawable.ic_profile_service), null, Modifier.fillMaxSize()) }, "融云登录测试") {
                navController.navigate(RONGCLOUD_LOGIN_ROUTE)
            }
        ).forEach { ProfileMenuItem(it) }
    }
}

/**
 * Draws one menu row: the icon, the label and a trailing arrow, followed by an inset divider.
 */
@Composable
private fun ProfileMenuItem(item: ActionItem) {
    // clickable comes before padding, so the whole padded row, not just its content, reacts to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = item.onClick)
            .padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 24dp Box bounds the icon lambda, so icons using fillMaxSize fill exactly 24dp.
        Box(modifier = Modifier.size(24.dp)) { item.iconContent() }
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) stretches the label so the arrow is pushed to the row's end.
        Text(item.text, color = TextDark, modifier = Modifier.weight(1f))
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = TextSlightGray)
    }
    // The divider has the same 24dp side inset as the row content.
    HorizontalDivider(modifier = Modifier.padding(horizontal = 24.dp))
}
