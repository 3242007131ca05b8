/*
 * Fixed ARGB colour constants, grouped by the screen or control that uses them; Theme.kt builds
 * its colour scheme from RemoteButtonBlue and TextDark.
 */
package com.syvolix.sharescreen.ui.theme

import androidx.compose.ui.graphics.Color

// 文字颜色
val TextDark = Color(0xFF1F2329)
val TextSlightGray = Color(0xFF8F959E)
val TextGray = Color(0xFFBBBFC4)

// 主按钮与链接
val RemoteButtonBlue = Color(0xFF3370FF)
val agreementLinkBlue = Color(0xFF2F6BE8)

// 设备详情页脉冲圆
val IconPhoneBg = Color(0xFFB5CBFF)

// 签到页
val checkInPageBg = Color(0xFFF5F7FB)
val checkInHeaderOrange = Color(0xFFFF7A1A)
/**
 * Same value as RemoteButtonBlue but a separate constant, so changing one leaves the other
 * unchanged.
 */
val checkInButtonBlue = Color(0xFF3370FF)
val checkInRuleNumberBg = Color(0xFFE1EAFF)
val checkInRuleNumberText = Color(0xFF3370FF)
val checkInPayButtonGradientStart = Color(0xFFFFB340)
val checkInPayButtonGradientEnd = Color(0xFFFF6A00)

// 会员套餐（也用于输入框）
val vipPlanUnselectedBg = Color(0xFFF2F3F5)
val vipPlanSelectedBorder = Color(0xFFE8A33D)
