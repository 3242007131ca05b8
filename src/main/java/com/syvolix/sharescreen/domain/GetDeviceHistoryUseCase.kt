/*
 * Loads one page of device history from the repository and turns the raw response into a Result,
 * using handleApiResponse with the global event bus. Nothing runs until the returned flow is
 * collected, and each collection makes a fresh repository call.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryResponseDto
import com.syvolix.sharescreen.data.remote.response.GetDeviceHistoryRequest
import com.syvolix.sharescreen.model.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 刷新设备历史记录，并返回处理后的响应结果。
 */
class GetDeviceHistoryUseCase @Inject constructor(
    private val repository: DeviceRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<GetDeviceHistoryRequest, DeviceHistoryResponseDto>() {

    /**
     * Page and limit from the request are passed to the repository unchanged.
     */
    override fun execute(parameters: GetDeviceHistoryRequest): Flow<Result<DeviceHistoryResponseDto>> = flow {
        // Call repository's refreshDeviceHistory method for the requested page.
        val response = repository.refreshDeviceHistory(
            page = parameters.page,
            limit = parameters.limit
        )
        // Exactly one Result is emitted per collection. Whether it is a success or a failure, and
        // what reaches the event bus, is decided inside handleApiResponse.
        emit(response.handleApiResponse(eventBus))
    }
}
