package com.syvolix.sharescreen.data.remote.response

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 反馈条目实体
 */
@Entity(tableName = "feedback_history")
data class FeedbackItemEntity(
    @PrimaryKey val id: Int,
    val type: Int,
    val content: String,
    val status: Int,
    val imagesJson: String, // 图片列表存储为JSON
    val statusNote: String,
    val createdAt: String,
    val operatedAt: String?,
    val statusName: String,
    val typeName: String
)
