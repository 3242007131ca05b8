/*
 * Registers an account through AuthRepository and turns the typed ApiResponse<LoginResponseDto>
 * into one Result via handleApiResponse, which also gets the shared GlobalEventBus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.data.remote.request.RegisterRequest
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RegisterUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<RegisterRequest, LoginResponseDto>() {

    /**
     * Nothing is sent until the flow is collected; each collection repeats the register call and
     * emits exactly one Result.
     */
    override fun execute(parameters: RegisterRequest): Flow<Result<LoginResponseDto>> = flow {
        val response: ApiResponse<LoginResponseDto> = repository.register(parameters)
        emit(handleApiResponse(response, eventBus))
    }
}
