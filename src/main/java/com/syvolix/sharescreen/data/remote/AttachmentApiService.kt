/*
 * Declares the Retrofit endpoint that posts a single multipart file part to attachment/upload. It
 * returns the raw Response, so callers check both the HTTP status and the BaseResponse body.
 */
package com.syvolix.sharescreen.data.remote

import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.core.network.interceptor.FileUploadInterceptor
import com.syvolix.sharescreen.data.remote.response.FileUploadResponseDto
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit generates the implementation. uploadFile is a suspend function, so it must be called
 * from a coroutine.
 */
interface AttachmentApiService {
    /**
     * 上传文件
     * 文档说明: 文件上传，表单类型为 multipart/form-data 格式。
     * @param file 文件数据
     */
    @Multipart
    @Headers("${FileUploadInterceptor.UPLOAD_HEADER_NAME}: true") // FileUploadInterceptor signs it
    @POST("attachment/upload")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part
    ): Response<BaseResponse<FileUploadResponseDto>>
}
