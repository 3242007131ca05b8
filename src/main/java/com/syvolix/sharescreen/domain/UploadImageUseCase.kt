/*
 * Uploads the image at a Uri. execute returns a flow that, on collection, calls
 * AttachmentRepository.uploadImage and emits one Result built by the handleApiResponse extension
 * with the event bus.
 */
package com.syvolix.sharescreen.domain

import android.net.Uri
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.FileUploadResponseDto
import com.syvolix.sharescreen.model.AttachmentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 上传一张图片，成功时返回服务器上的文件地址。
 */
class UploadImageUseCase @Inject constructor(
    private val repository: AttachmentRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Uri, FileUploadResponseDto>() {

    override fun execute(parameters: Uri): Flow<Result<FileUploadResponseDto>> = flow {
        // Each collection reads and uploads the file again.
        emit(repository.uploadImage(parameters).handleApiResponse(eventBus))
    }
}
