/*
 * Reads the bytes behind a content Uri through the application context's ContentResolver. It sends
 * them as one multipart part named "file" through AttachmentApiService.uploadFile, all inside
 * safeApiCallForBaseResponse.
 */
package com.syvolix.sharescreen.model

import android.content.Context
import android.net.Uri
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.AttachmentApiService
import com.syvolix.sharescreen.data.remote.response.FileUploadResponseDto
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 附件仓库：读取本地图片并上传到服务器。
 */
@Singleton
class AttachmentRepository @Inject constructor(
    private val apiService: AttachmentApiService,
    @ApplicationContext private val context: Context
) {

    /**
     * 上传 uri 指向的文件，作为表单字段 "file"。
     */
    suspend fun uploadImage(uri: Uri): ApiResponse<FileUploadResponseDto> {
        return safeApiCallForBaseResponse {
            // Read inside the safe call, so an unreadable uri becomes an Error like a failed call.
            val resolver = context.contentResolver
            // The whole file is loaded into memory, and use closes the stream afterwards. A null
            // stream from the resolver becomes an IOException.
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw IOException("Cannot read $uri")
            // The file name falls back to "image" when the Uri has no last path segment. The media
            // type is null when the resolver reports no type or the type cannot be parsed.
            val part = MultipartBody.Part.createFormData(
                "file",
                uri.lastPathSegment ?: "image",
                bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
            )
            apiService.uploadFile(part)
        }
    }
}
