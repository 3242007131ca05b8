/*
 * Runs one-click login as a flow that emits exactly one Result each time it is collected. The
 * manager's launchAuthPage is called with the activity from the parameters. Only a Success reaches
 * the backend: repository.loginWithOneClick is called with the SDK token, and its response goes to
 * handleApiResponse together with the event bus. Failure and switch-to-other-login outcomes emit a
 * failed Result without any repository call.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.model.AuthRepository
import com.syvolix.sharescreen.utils.OneClickLoginManager
import com.syvolix.sharescreen.utils.OneClickLoginResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OneClickLoginUseCase @Inject constructor(
    // 依赖注入 OneClickLoginManager、AuthRepository 和 GlobalEventBus
    private val oneClickLoginManager: OneClickLoginManager,
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<OneClickLoginParams, LoginResponseDto>() {

    /**
     * The body sits inside flow {}, so the auth page opens only when the flow is collected, and
     * opens again on every new collection.
     */
    override fun execute(parameters: OneClickLoginParams): Flow<Result<LoginResponseDto>> = flow {

        // 第一步：调用 SDK 获取 Token
        when (val result = oneClickLoginManager.launchAuthPage(parameters.activity)) {

            // 情况一：SDK 成功并返回了 token
            is OneClickLoginResult.Success -> {
                // 第二步：拿到 token 后，调用 Repository 去请求我们自己的后端
                val response = repository.loginWithOneClick(result.uVerifyToken)
                // 处理后端的响应
                // 将最终结果发送出去
                emit(handleApiResponse(response, eventBus))
            }

            // 情况二：SDK 失败了
            is OneClickLoginResult.Failure -> {
                // Only the exact user-cancel text is passed through unchanged; any other SDK
                // failure message is replaced by the fixed hint below.
                if (result.message != "用户取消登录") {
                    emit(Result.failure(Exception("一键登录失败，请开启注册卡数据流量，或者切换其他登录方式")))
                } else
                // 用户取消登录，直接发射带原始信息的失败结果
                    emit(Result.failure(Exception(result.message)))
            }
            // 情况三：用户切换了登录方式
            is OneClickLoginResult.SwitchToOtherLogin -> {
                // 发射一个特定的失败状态
                emit(Result.failure(Exception("用户切换登录方式")))
            }
        }
    }
}
