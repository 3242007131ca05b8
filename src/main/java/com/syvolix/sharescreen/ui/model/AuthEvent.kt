/*
 * Closed set of authentication events; only Success and Failure carry a message string.
 */
package com.syvolix.sharescreen.ui.model

// 认证流程中发给 UI 层的事件
sealed class AuthEvent {
    data object Loading : AuthEvent()
    data class Success(val message: String) : AuthEvent()
    data class Failure(val message: String) : AuthEvent()
    data object VerificationCodeSent : AuthEvent()
}
