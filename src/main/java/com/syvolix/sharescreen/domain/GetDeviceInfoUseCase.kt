/*
 * Fetches information for one device, identified by an Int, and emits the repository response
 * once, converted to a Result by handleApiResponse with the global event bus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.DeviceInfoResponseDto
import com.syvolix.sharescreen.model.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetDeviceInfoUseCase @Inject constructor(
    private val repository: DeviceRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Int, DeviceInfoResponseDto>() {
    override fun execute(parameters: Int): Flow<Result<DeviceInfoResponseDto>> = flow {
        // The request runs on each collection of the flow, so collecting twice requests twice.
        val response = repository.getDeviceInfo(parameters)
        emit(response.handleApiResponse(eventBus))
    }
}
