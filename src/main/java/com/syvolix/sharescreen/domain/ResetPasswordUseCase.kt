/*
 * Requests a password reset through AuthRepository and emits the response as a single Result of
 * Any, with no typed payload, after handleApiResponse converts it together with the
 * GlobalEventBus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.request.ResetPasswordRequest
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ResetPasswordUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<ResetPasswordRequest, Any>() {

    override fun execute(parameters: ResetPasswordRequest): Flow<Result<Any>> = flow {
        // This call runs on every collection of the flow, so collecting twice sends the reset
        // request twice.
        val response = repository.resetPassword(parameters)
        emit(handleApiResponse(response, eventBus))
    }
}
