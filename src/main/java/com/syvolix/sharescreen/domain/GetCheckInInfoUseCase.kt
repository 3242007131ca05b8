/*
 * Fetches check-in information as a cold flow that emits a single Result per collection, built by
 * handleApiResponse from the getCheckInInfo response and the event bus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.CheckInData
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetCheckInInfoUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, CheckInData>() {
    /**
     * The repository call runs first, as an argument, so handleApiResponse only sees a value that
     * the call returned.
     */
    override fun execute(parameters: Unit): Flow<Result<CheckInData>> = flow {
        emit(
            handleApiResponse(
                repository.getCheckInInfo(),
                eventBus
            )
        )
    }
}
