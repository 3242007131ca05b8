package com.syvolix.sharescreen.data.remote.response

/**
 * 反馈列表数据
 */
data class FeedbackListResponseDto(
    val count: Int,
    val list: List<FeedbackItemDto>
)
