/*
 * Exposes account deletion as a cold, single-value flow: collecting it calls deleteAccount, hands
 * the response and event bus to handleApiResponse, and emits the resulting Result.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteAccountUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, Any?>() {
    /**
     * Callers supply no input here. An exception thrown by deleteAccount escapes before
     * handleApiResponse is reached.
     */
    override fun execute(parameters: Unit): Flow<Result<Any?>> = flow {
        emit(
            handleApiResponse(
                repository.deleteAccount(),
                eventBus
            )
        )
    }
}
