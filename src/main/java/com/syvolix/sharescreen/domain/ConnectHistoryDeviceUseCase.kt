/*
 * Reconnects to a history device given as a string. It maps the repository's ApiResponse to a
 * Result inline rather than through handleApiResponse.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.data.remote.response.ConnectDeviceResponse
import com.syvolix.sharescreen.model.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConnectHistoryDeviceUseCase @Inject constructor(
    private val repository: DeviceRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<String, ConnectDeviceResponse>() {

    override fun execute(parameters: String): Flow<Result<ConnectDeviceResponse>> = flow {
        val response = repository.connectHistoryDevice(parameters)
        // Success emits its data and Error emits a failure. Any other response subtype emits
        // nothing, so the flow completes without a value.
        when (response) {
            is ApiResponse.Success -> emit(Result.success(response.data))
            is ApiResponse.Error -> {
                val error = when (response.code) {
                    // For code 8001, ForceLogout is posted on the event bus before the failure is
                    // emitted, and the error becomes TokenExpiredError.
                    8001 -> {
                        eventBus.postEvent(GlobalEvent.ForceLogout)
                        AppError.TokenExpiredError
                    }
                    // For 8003 and for every other code, the error keeps the server's code and
                    // message in a BusinessError.
                    8003 -> AppError.BusinessError(response.code, response.message)
                    else -> AppError.BusinessError(response.code, response.message)
                }
                emit(Result.failure(error))
            }
            else -> Unit
        }
    }
}
