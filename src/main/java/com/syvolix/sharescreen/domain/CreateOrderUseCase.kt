/*
 * Wraps order creation as a cold flow: each collection calls createOrder with fields from the
 * request, passes the outcome and the event bus to handleApiResponse, and emits that single
 * Result.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.CreateOrderRequest
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CreateOrderUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<CreateOrderRequest, PaymentInfo>() {
    /**
     * Only id and payType of the request reach the repository, and nothing runs until the returned
     * flow is collected.
     */
    override fun execute(parameters: CreateOrderRequest): Flow<Result<PaymentInfo>> = flow {
        emit(
            handleApiResponse(
                repository.createOrder(parameters.id, parameters.payType),
                eventBus
            )
        )
    }
}
