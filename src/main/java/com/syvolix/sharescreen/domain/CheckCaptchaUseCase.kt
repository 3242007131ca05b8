/*
 * Exposes a captcha check as a use case. execute passes the given string to the auth repository,
 * then hands the response and the shared event bus to handleApiResponse and emits what it returns
 * as one Result.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.CaptchaCheckResponse
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckCaptchaUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus // [注入] 事件总线
) : FlowUseCase<String, CaptchaCheckResponse>() {

    /**
     * The flow is cold, so the repository call runs only when a collector starts, and again for
     * each new collector; nothing is emitted if the call throws.
     */
    override fun execute(parameters: String): Flow<Result<CaptchaCheckResponse>> = flow {
        val response = repository.checkCaptcha(parameters)
        emit(handleApiResponse(response, eventBus))
    }
}
