package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * 文件上传响应实体
 */
data class FileUploadResponseDto(
    val id: Int,
    @SerializedName("fileUrl")
    val fileUrl: String
)
