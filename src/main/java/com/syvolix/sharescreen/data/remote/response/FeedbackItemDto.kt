package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * 反馈条目
 */
data class FeedbackItemDto(
    val id: Int,
    val type: Int,
    val content: String,
    val status: Int,
    val imgs: List<String>,
    @SerializedName("status_note")
    val statusNote: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("opt_at")
    val operatedAt: String?,
    @SerializedName("status_name")
    val statusName: String,
    @SerializedName("type_name")
    val typeName: String
)
