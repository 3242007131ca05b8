/*
 * Defines a fixed set of navigation destinations; each one pairs a route string and a label with a
 * selected icon and an unselected icon.
 */
package com.syvolix.sharescreen.ui

import com.zaldalor.aagxsjpcall.R

// 定义导航路由和图标
sealed class Screen(val route: String, val label: String, val selectedIconResId: Int, val unselectedIconResId: Int) {
    /**
     * Each object is a single instance, so destinations can be compared by identity.
     */
    object Devices : Screen("devices", "设备", R.drawable.ic_tab_devices_selected, R.drawable.ic_tab_devices)
    object Remote : Screen("remote", "远程", R.drawable.ic_tab_remote_selected, R.drawable.ic_tab_remote)
    object MyProfile : Screen("my_profile", "我的", R.drawable.ic_tab_profile_selected, R.drawable.ic_tab_profile)
}
