/*
 * Fetches the VIP list for an Int parameter through the authentication repository and emits a
 * single Result, produced by handleApiResponse with the global event bus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.VipListResponseDto
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取VIP列表的用例。
 *
 * @param repository 认证仓库实例，用于执行数据获取操作。
 */
class GetVipListUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Int, VipListResponseDto>() {

    override fun execute(parameters: Int): Flow<Result<VipListResponseDto>> = flow {
        // The repository call happens only when the flow is collected, and again on each later
        // collection, because the flow builder is cold.
        val response = repository.getVipList(parameters)
        emit(response.handleApiResponse(eventBus))
    }
}
