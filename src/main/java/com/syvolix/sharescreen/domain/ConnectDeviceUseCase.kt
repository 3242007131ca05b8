/*
 * Connects to a device identified by a single string. execute calls the device repository with it
 * and emits one Result from handleApiResponse, passing the event bus in the same way as the
 * code-based connect use case.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.ConnectDeviceResponse
import com.syvolix.sharescreen.model.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConnectDeviceUseCase @Inject constructor(
    private val repository: DeviceRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<String, ConnectDeviceResponse>() {

    override fun execute(parameters: String): Flow<Result<ConnectDeviceResponse>> = flow {
        val response = repository.connectDevice(parameters)
        emit(handleApiResponse(response, eventBus))
    }
}
