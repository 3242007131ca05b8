package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.data.remote.request.LoginRequest
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<LoginRequest, LoginResponseDto>() {
    /**
     * 执行登录操作的函数。
     *
     * @param parameters 登录请求参数。
     * @return 返回一个 Flow，其中包含登录操作的结果。
     */
    override fun execute(parameters: LoginRequest): Flow<Result<LoginResponseDto>> {
        // The request is sent only when the flow is collected, and again on each new collection.
        // An exception thrown here is not wrapped into a Result.
        return flow {
            // 调用 repository 中的 loginWithCode 方法，传入手机号和验证码，进行登录请求。
            val response: ApiResponse<LoginResponseDto> = repository.loginWithCode(
                mobile = parameters.mobile, code = parameters.code
            )
            // 处理 API 响应，返回一个 Result 对象。
            // Exactly one value is emitted, then the flow completes.
            emit(handleApiResponse(response, eventBus))
        }
    }
}
