/*
 * Wraps the configuration fetch in a cold flow: every collection calls fetchAndSaveConfig again,
 * feeds the response and event bus to handleApiResponse, and emits the typed Result once.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.network.data.remote.AppConfigDto
import com.syvolix.sharescreen.data.remote.response.ConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchConfigUseCase @Inject constructor(
    private val repository: ConfigRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, AppConfigDto>() {
    override fun execute(parameters: Unit): Flow<Result<AppConfigDto>> = flow {
        // The emit sits inside the flow builder, so collecting the flow again repeats the
        // repository call rather than replaying an earlier value.
        emit(
            handleApiResponse(
                repository.fetchAndSaveConfig(),
                eventBus
            )
        )
    }
}
