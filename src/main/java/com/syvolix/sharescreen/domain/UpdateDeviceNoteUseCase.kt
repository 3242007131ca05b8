/*
 * Sends a device note change. execute returns a cold flow that, when collected, calls
 * DeviceRepository.updateDeviceNote with the request's id and deviceNote. It then emits the single
 * Result that handleApiResponse produces from the answer and the event bus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.request.UpdateDeviceNoteRequest
import com.syvolix.sharescreen.model.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 修改历史设备备注：服务器成功后，仓库再更新本地记录。
 */
class UpdateDeviceNoteUseCase @Inject constructor(
    private val repository: DeviceRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<UpdateDeviceNoteRequest, Any?>() {

    /**
     * Nothing runs until collection, and each new collector repeats the repository call.
     */
    override fun execute(parameters: UpdateDeviceNoteRequest): Flow<Result<Any?>> = flow {
        emit(
            handleApiResponse(
                repository.updateDeviceNote(parameters.id, parameters.deviceNote),
                eventBus
            )
        )
    }
}
