@file:JvmName("FeedbackRemoteMediatorKt")

package com.syvolix.sharescreen.data.remote

import com.google.gson.Gson
import com.syvolix.sharescreen.data.remote.response.FeedbackItemDto
import com.syvolix.sharescreen.data.remote.response.FeedbackItemEntity

// 扩展函数：将 DTO 转换为 Entity，用于 RemoteMediator 存入数据库
fun FeedbackItemDto.toEntity(gson: Gson): FeedbackItemEntity = FeedbackItemEntity(
    id = id,
    type = type,
    content = content,
    status = status,
    imagesJson = gson.toJson(imgs), // 序列化为 JSON 字符串
    statusNote = statusNote,
    createdAt = createdAt,
    operatedAt = operatedAt,
    statusName = statusName,
    typeName = typeName
)
