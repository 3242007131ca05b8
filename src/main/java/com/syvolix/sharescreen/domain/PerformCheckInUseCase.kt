/*
 * Performs check-in as a flow that takes no input. When collected, it calls
 * repository.performCheckIn and emits the single Result that handleApiResponse builds from the
 * response and the event bus.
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

/**
 * 执行签到操作的用例类。
 * 
 * @param repository 授权仓库，用于执行实际的签到操作。
 * @param eventBus 全局事件总线，用于处理签到操作后的响应事件。
 */
class PerformCheckInUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, CheckInData>() {
    /**
     * 执行签到操作。
     * 
     * @return 返回一个Flow，包含签到操作的结果。结果可能是成功，包含签到数据，也可能是失败，包含错误信息。
     */
    override fun execute(parameters: Unit): Flow<Result<CheckInData>> = flow {
        // The Unit parameter is not read; each collection triggers its own check-in request.
        val response = repository.performCheckIn()
        emit(handleApiResponse(response, eventBus))
    }
}
