package com.syvolix.sharescreen.utils

/**
 * 一键登录授权页的结果。
 */
sealed class OneClickLoginResult {
    /** 运营商返回的登录 token，交给后端 user/um_onekey/login 换取账号。 */
    data class Success(val uVerifyToken: String) : OneClickLoginResult()

    /** 取号失败；用户取消时 message 为 "用户取消登录"。 */
    data class Failure(val message: String?) : OneClickLoginResult()

    /** 用户选择了其他登录方式。 */
    data object SwitchToOtherLogin : OneClickLoginResult()
}
