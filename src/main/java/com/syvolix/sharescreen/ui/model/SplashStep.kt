package com.syvolix.sharescreen.ui.model

/**
 * 定义启动页在不同初始化阶段可能发出的状态或事件。
 */
sealed class SplashStep {
    // 初始状态或正在初始化
    data object Initializing : SplashStep()

    // 需要用户同意隐私协议
    data object RequiresPrivacyAgreement : SplashStep()

    // 用户已同意协议
    data object PrivacyAgreed : SplashStep()
}
