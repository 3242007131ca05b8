/*
 * Runs two login paths, SMS code and one-click, and sends both into handleLoginSuccess. That
 * method builds a nickname, saves the token and user info, connects to RongCloud with the returned
 * token, then emits AuthEvent.Success. Each path keeps its own loading flag in a separate
 * StateFlow. Failures are reported as AuthEvent.Failure through the _authEvent flow from
 * BaseAuthViewModel, so the UI must collect both the state flows and that event flow.
 */
package com.syvolix.sharescreen.ui.model

import android.app.Activity
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.domain.GetRegionsUseCase
import com.syvolix.sharescreen.data.RongCloudManager
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.data.remote.request.LoginRequest
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase
import com.syvolix.sharescreen.domain.LoginUseCase
import com.syvolix.sharescreen.domain.OneClickLoginParams
import com.syvolix.sharescreen.domain.OneClickLoginUseCase
import com.syvolix.sharescreen.domain.SendSmsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 负责处理登录流程（验证码登录和一键登录）的 ViewModel。
 * 继承自 BaseAuthViewModel 以复用验证码、SMS 和融云连接逻辑。
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val userPrefsRepository: UserPreferencesRepository,
    private val getRegionsUseCase: GetRegionsUseCase,
    private val oneClickLoginUseCase: OneClickLoginUseCase,
    checkCaptchaUseCase: CheckCaptchaUseCase,
    sendSmsUseCase: SendSmsUseCase,
    rongCloudManager: RongCloudManager
) : BaseAuthViewModel(checkCaptchaUseCase, sendSmsUseCase, rongCloudManager) {

    /**
     * Overrides the base class's tag, so the base's logs and this class's Log calls share it.
     */
    override val TAG = "LoginViewModel"

    // --- 1. 状态管理 ---

    private val _codeLoginState = MutableStateFlow(CodeLoginUiState())
    /**
     * Read-only view for the UI; only this class writes through _codeLoginState.
     */
    val codeLoginState: StateFlow<CodeLoginUiState> = _codeLoginState.asStateFlow()

    private val _oneClickLoginState = MutableStateFlow(OneClickLoginUiState())
    val oneClickLoginState: StateFlow<OneClickLoginUiState> = _oneClickLoginState.asStateFlow()


    // --- 2. 抽象方法实现 ---

    override fun getSmsType(): String = "login"


    // --- 3. 核心登录逻辑 ---

    /**
     * 使用手机号和验证码进行登录。
     */
    fun performLogin(mobile: String, code: String) {
        viewModelScope.launch {
            _codeLoginState.update { it.copy(isLoading = true) }

            // The use case returns a flow, and each emitted Result is handled on its own, so
            // several emissions would each trigger success or failure handling.
            loginUseCase(LoginRequest(mobile, code))
                .collect { result ->
                    result.onSuccess { loginResponse ->
                        Log.d(TAG, "Code Login Success!")
                        // handleLoginSuccess suspends until the user info is saved and the
                        // RongCloud connection call returns, so isLoading clears only after that.
                        handleLoginSuccess(loginResponse)
                    }.onFailure { throwable ->
                        Log.e(TAG, "Code Login Failure!", throwable)
                        _authEvent.emit(
                            AuthEvent.Failure(throwable.message ?: "登录失败，请重试")
                        )
                    }
                    // Runs after every result, success or failure, so the loading flag is cleared
                    // in both cases.
                    _codeLoginState.update { it.copy(isLoading = false) }
                }
        }
    }

    /**
     * 使用一键登录方式进行登录。
     *
     * @param activity 调用登录的 Activity。
     */
    fun performOneClickLogin(activity: Activity) {
        viewModelScope.launch {
            // isLoading is written as false here, so the one-click flow never shows a spinner.
            _oneClickLoginState.update { it.copy(isLoading = false) } // 暂时不显示加载

            // Holds the Activity only for the length of this call; the use case needs it to show
            // its login UI.
            val params = OneClickLoginParams(activity)

            oneClickLoginUseCase(params)
                .collect { result ->
                    result.onSuccess { loginResponse ->
                        Log.d(TAG, "One-click Login Success!")
                        // Nickname example: mobile "13800001234" gives "用户1234"; a null, blank or
                        // shorter mobile falls back to "用户" plus the id.
                        handleLoginSuccess(loginResponse)
                    }.onFailure { throwable ->
                        Log.e(TAG, "One-click Login Failure!", throwable)

                        // 如果是用户取消，发送一个空的 Failure 给 UI
                        if (throwable.message?.contains("用户取消") == true) {
                            // Cancellation is detected by its message text. The empty message lets
                            // the UI tell a user cancel apart from a real error.
                            _authEvent.emit(AuthEvent.Failure(""))
                        } else {
                            _authEvent.emit(AuthEvent.Failure(throwable.message ?: "一键登录失败"))
                        }
                    }
                }
            // Runs only after the flow completes, not after each result, unlike the reset in
            // performLogin.
            _oneClickLoginState.update { it.copy(isLoading = false) } // 确保状态重置
        }
    }

    /**
     * 验证码登录和一键登录成功后的共同处理逻辑。
     */
    private suspend fun handleLoginSuccess(loginResponse: LoginResponseDto) {
        // 尝试从融云 token 信息中获取手机号，并生成昵称
        val nickname = loginResponse.rongCloudTokenInfo.mobile?.let { mobile ->
            if (mobile.isNotBlank() && mobile.length >= 4) {
                "用户" + mobile.takeLast(4)
            } else "用户${loginResponse.rongCloudTokenInfo.id}"
        } ?: "用户${loginResponse.rongCloudTokenInfo.id}"

        // 登录接口已将融云相关的 token 信息一起返回
        userPrefsRepository.saveUserLoginInfo(
            token = loginResponse.token,
            userId = loginResponse.rongCloudTokenInfo.id,
            userName = nickname,
            avatar = loginResponse.rongCloudTokenInfo.avatar,
            ryToken = loginResponse.rongCloudTokenInfo.token
        )

        // 连接融云
        connectToRongCloud(loginResponse.rongCloudTokenInfo.token)

        // Emitted last, so the UI reacts only after the login info is saved and the RongCloud
        // connect call has returned.
        _authEvent.emit(AuthEvent.Success("登录成功！"))
    }
}
