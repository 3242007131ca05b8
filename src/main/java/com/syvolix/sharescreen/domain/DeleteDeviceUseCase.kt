/*
 * Turns removal of a device-history entry into a cold flow. On each collection it calls
 * deleteDeviceHistory, routes the response through handleApiResponse with the event bus, and emits
 * one Result.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.model.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteDeviceUseCase @Inject constructor(
    private val repository: DeviceRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<String, Any?>() {
    /**
     * The string parameter goes to the repository unchanged.
     */
    override fun execute(parameters: String): Flow<Result<Any?>> = flow {
        emit(
            handleApiResponse(
                repository.deleteDeviceHistory(parameters),
                eventBus
            )
        )
    }
}
