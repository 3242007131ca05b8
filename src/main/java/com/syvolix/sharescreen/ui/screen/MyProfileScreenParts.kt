/*
 * Provides ready-made composable slot lambdas for the profile screen. Three of them draw drawable
 * icons that fill whatever size the caller gives them and keep the drawable's own colors. The last
 * one shows MyProfileScreen with its own navigation controller.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.navigation.compose.rememberNavController
import com.zaldalor.aagxsjpcall.R

/**
 * The icon fills the maximum size, so its on-screen size comes entirely from the parent slot, and
 * Color.Unspecified stops Icon from applying the content tint.
 */
internal val profileGameIcon: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_profile_game),
        contentDescription = "抓娃娃", // 游戏图标描述
        modifier = Modifier.fillMaxSize(), // 图标填充可用空间
        tint = Color.Unspecified // 不改变原始颜色
    )
}

internal val profileAboutIcon: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_profile_about),
        contentDescription = "关于我们", // 关于我们图标描述
        modifier = Modifier.fillMaxSize(), // 图标填充可用空间
        tint = Color.Unspecified // 不改变原始颜色
    )
}

internal val profileSettingsIcon: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_profile_settings),
        contentDescription = "更多设置", // 设置图标描述
        modifier = Modifier.fillMaxSize(), // 图标填充可用空间
        tint = Color.Unspecified // 不改变原始颜色
    )
}

/**
 * Shows MyProfileScreen with a freshly remembered NavController.
 */
internal val standaloneMyProfileScreen: @Composable () -> Unit = @Composable {
    // The controller is remembered, so recompositions reuse it instead of creating a new one.
    MyProfileScreen(rememberNavController())
}
