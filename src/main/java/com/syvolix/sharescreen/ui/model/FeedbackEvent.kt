/*
 * Outcome of a feedback submission, each case carrying a message to show.
 */
package com.syvolix.sharescreen.ui.model

// 反馈提交结果的UI事件
sealed class FeedbackEvent {
    data class SubmissionSuccess(val message: String) : FeedbackEvent()
    data class SubmissionFailure(val message: String) : FeedbackEvent()
}
