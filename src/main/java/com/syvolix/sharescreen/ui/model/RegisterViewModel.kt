/*
 * Handles sign-up by phone number. The password length is checked locally first. Then each Result
 * from the register use case's flow becomes an AuthEvent on the _authEvent stream inherited from
 * BaseAuthViewModel. On success, the login info is stored under a generated nickname before the
 * RongCloud connection is started, and Success is emitted only after both steps.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.RongCloudManager
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.request.RegisterRequest
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase
import com.syvolix.sharescreen.domain.RegisterUseCase
import com.syvolix.sharescreen.domain.SendSmsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val registerUseCase: RegisterUseCase,
    private val checkCaptchaUseCase: CheckCaptchaUseCase,
    private val sendSmsUseCase: SendSmsUseCase,
    private val userPrefsRepository: UserPreferencesRepository,
    rongCloudManager: RongCloudManager
) : BaseAuthViewModel(checkCaptchaUseCase, sendSmsUseCase, rongCloudManager)  {
    override val TAG = "RegisterViewModel"

    // 传入注册的 smsType
    override fun getSmsType(): String {
        return "reg" // "reg" 代表注册类短信
    }

    fun performRegister(mobile: String, code: String, pwd: String) {
        // 密码长度必须在6-30位之间
        if (pwd.length < 6 || pwd.length > 30) {
            // Emitting needs a coroutine because emit suspends. On this path Loading is never sent
            // and the register request is skipped. For example, a 5-character password fails here,
            // while lengths from 6 to 30 pass.
            viewModelScope.launch { _authEvent.emit(AuthEvent.Failure("密码长度必须在6-30位之间")) }
            return
        }

        viewModelScope.launch {
            _authEvent.emit(AuthEvent.Loading)

            val request = RegisterRequest(mobile, code, pwd)
            // Every Result the flow yields is handled in turn, so each failure emits its own
            // Failure event.
            registerUseCase(request).collect { result ->
                result.onFailure { e ->
                    Log.e(TAG, "Register Failure!", e)
                    // 拦截网络底层和服务器返回的错误，明确提示用户
                    val errorMsg = e.message ?: "注册失败，请重试"
                    _authEvent.emit(AuthEvent.Failure(errorMsg))
                }
                result.onSuccess { data ->
                    Log.d(TAG, "Register Success!")
                    // 1. 持久化存储核心 IM 信息
                    // 用手机号后四位（或用户 id）生成默认昵称
                    val mobileNumber = data.rongCloudTokenInfo.mobile
                    // For example, the mobile "13800001234" gives "用户1234". A null, blank or
                    // shorter-than-4 mobile falls back to the id.
                    val defaultNickname = if (!mobileNumber.isNullOrBlank() && mobileNumber.length >= 4) "用户${mobileNumber.takeLast(4)}" else "用户${data.rongCloudTokenInfo.id}"
                    // This is called ahead of connectToRongCloud and the Success event, in that
                    // order.
                    userPrefsRepository.saveUserLoginInfo(
                        token = data.token,
                        userId = data.rongCloudTokenInfo.id,
                        userName = defaultNickname,
                        avatar = data.rongCloudTokenInfo.avatar,
                        ryToken = data.rongCloudTokenInfo.token
                    )

                    // 2. 立即连接融云
                    connectToRongCloud(data.rongCloudTokenInfo.token)

                    // 3. 注册成功，直接发射 Success 事件
                    _authEvent.emit(AuthEvent.Success("注册并登录成功！"))
                }
            }
        }
    }
}
