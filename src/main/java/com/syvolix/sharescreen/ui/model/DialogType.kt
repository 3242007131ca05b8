/*
 * Closed set of dialog states, where None means no dialog is shown.
 */
package com.syvolix.sharescreen.ui.model

// 用于描述当前需要显示哪个弹窗
sealed class DialogType {
    data object None : DialogType() // 没有弹窗
    data class MembershipPrompt(val message: String) : DialogType() // 会员提示弹窗
}
