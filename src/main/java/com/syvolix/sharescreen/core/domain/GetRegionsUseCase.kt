/*
 * Loads the region list from the network and emits it as one Result; the base class runs it on the
 * IO dispatcher and wraps thrown exceptions as AppError.UnknownError.
 */
package com.syvolix.sharescreen.core.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.model.ConfigRepository
import com.syvolix.sharescreen.core.network.data.remote.RegionItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetRegionsUseCase @Inject constructor(
        private val repository: ConfigRepository,
        private val eventBus: GlobalEventBus
    ) : FlowUseCase<Unit, List<RegionItem>>() {

        /**
         * The Unit parameter is ignored; each collection makes a fresh network call.
         */
        override fun execute(parameters: Unit): Flow<Result<List<RegionItem>>> = flow {
            // 调用返回 ApiResponse 的方法
            val response = repository.getRegionsFromNetwork()

            // 统一处理事件和数据映射
            emit(handleApiResponse(response, eventBus))
        }
    }
