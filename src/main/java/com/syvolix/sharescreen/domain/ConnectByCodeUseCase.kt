/*
 * Connects to a device with a device id and a verification code. execute unpacks the
 * ConnectByCodeRequest and calls the device repository with both fields. It then emits the outcome
 * as one Result built by handleApiResponse, which also receives the shared event bus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.ConnectByCodeRequest
import com.syvolix.sharescreen.data.remote.response.ConnectDeviceResponse
import com.syvolix.sharescreen.model.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConnectByCodeUseCase @Inject constructor(
    private val repository: DeviceRepository,
    private val eventBus: GlobalEventBus // [注入] 事件总线
) : FlowUseCase<ConnectByCodeRequest, ConnectDeviceResponse>() {

    /**
     * Only deviceId and verifyCode are read from the request, and the repository call is deferred
     * until the flow is collected.
     */
    override fun execute(parameters: ConnectByCodeRequest): Flow<Result<ConnectDeviceResponse>> = flow {
        val response = repository.connectDeviceByCode(parameters.deviceId, parameters.verifyCode)
        emit(handleApiResponse(response, eventBus))
    }
}
