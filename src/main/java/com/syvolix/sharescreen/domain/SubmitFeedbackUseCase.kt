/*
 * Submits feedback through FeedbackRepository and emits the response as a single Result of Any,
 * after handleApiResponse maps it with the GlobalEventBus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.request.SubmitFeedbackRequest
import com.syvolix.sharescreen.model.FeedbackRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SubmitFeedbackUseCase @Inject constructor(
    private val repository: FeedbackRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<SubmitFeedbackRequest, Any>() {

    override fun execute(parameters: SubmitFeedbackRequest): Flow<Result<Any>> = flow {
        // This is called only when the flow is collected, and every new collector submits the
        // feedback again.
        val response = repository.submitFeedback(parameters)
        emit(handleApiResponse(response, eventBus))
    }
}
