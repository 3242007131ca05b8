/*
 * Asks AuthRepository to send an SMS code and emits the handleApiResponse result, built with the
 * GlobalEventBus, as one untyped Result per flow collection.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.SendSmsRequest
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 发送短信验证码 UseCase
 */
class SendSmsUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<SendSmsRequest, Any>() {

    override fun execute(parameters: SendSmsRequest): Flow<Result<Any>> = flow {
        // The request object is unpacked into mobile, captchaKey and type because the repository
        // takes them as separate arguments.
        val response = repository.sendSms(parameters.mobile, parameters.captchaKey, parameters.type)
        emit(handleApiResponse(response, eventBus))
    }
}
