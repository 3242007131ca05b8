/*
 * Fetches the app configuration through the repository and emits it as exactly one Result per
 * collection. Callers go through the base class invoke, which runs this flow on the IO dispatcher
 * by default and turns any exception thrown here into a failure wrapping AppError.UnknownError, so
 * execute itself needs no try-catch.
 */
package com.syvolix.sharescreen.core.domain

import android.util.Log
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.network.data.remote.AppConfigDto
import com.syvolix.sharescreen.data.remote.response.ConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * “用例”层：获取应用配置。
 *
 * 核心设计：
 * 1. 继承 FlowUseCase: 使其成为一个声明式的、能内置错误捕获的响应式流。
 * 2. 无需错误处理: 它的调用方不需要再写 try-catch，错误处理逻辑已封装在框架和 handleApiResponse 中。
 */
class GetAppConfigUseCase @Inject constructor(
    private val repository: ConfigRepository,
    private val eventBus: GlobalEventBus // 注入 EventBus 用于触发全局事件
) : FlowUseCase<Unit, AppConfigDto>() {
    private val TAG = "GetAppConfigUseCase"
    /**
     * 用例的具体实现。
     * 它从 ApiResponse 转换为 Flow<Result>。
     */
    override fun execute(parameters: Unit): Flow<Result<AppConfigDto>> {
        // The flow is cold: nothing runs until it is collected, and every collection calls
        // fetchAndSaveConfig again.
        return flow {
            Log.d(TAG, "execute: [START] - Starting to get app config.")

            // a. 调用 Repository，得到一个明确的业务结果。
            val response = repository.fetchAndSaveConfig()
            Log.d(TAG, "execute: Got ApiResponse from Repository: ${response::class.java.simpleName}")

            // b. 处理这个业务结果，转换为 Result。这是表现层需要的形式。
            val result = handleApiResponse(response,eventBus)

            Log.d(TAG, "execute: [END] - Emitting final Result. isSuccess = ${result.isSuccess}")

            // c. 发射最终的 Result。
            emit(result)
        }
    }
}
