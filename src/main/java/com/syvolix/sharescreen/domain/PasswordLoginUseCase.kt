/*
 * Performs password login as a flow. When collected, it hands the whole request object to
 * repository.loginWithPassword. handleApiResponse then turns the response, together with the event
 * bus, into the one Result that is emitted.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.data.remote.request.PasswordLoginRequest
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 密码登录用例类。
 * 
 * 此类负责处理用户通过用户名和密码进行登录的逻辑。它依赖于AuthRepository来处理实际的登录请求，
 * 并使用全局事件总线来处理可能发生的事件。
 * 
 * @property repository 授权仓库，用于执行实际的登录操作。
 * @property eventBus 全局事件总线，用于处理登录过程中可能产生的事件。
 */
class PasswordLoginUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<PasswordLoginRequest, LoginResponseDto>() {
    /**
     * 执行密码登录操作。
     * 
     * @param parameters 登录请求参数，包含用户名和密码。
     * @return 返回一个Flow，包含登录的结果。该结果可能是成功（包含登录响应数据）或失败（包含错误信息）。
     */
    override fun execute(parameters: PasswordLoginRequest): Flow<Result<LoginResponseDto>> {
        return flow {
            // This runs only on collection, so each new collector sends a fresh login request.
            val response = repository.loginWithPassword(parameters)
            // A single emission, after which the flow completes.
            emit(handleApiResponse(response, eventBus))
        }
    }
}
