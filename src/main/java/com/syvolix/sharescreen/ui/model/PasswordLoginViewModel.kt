/*
 * Runs a password login and reports its progress to the Activity as auth events. It emits Loading,
 * then collects the login use case's results. On success it saves the server token, user id,
 * derived nickname, avatar and chat token, then connects to RongCloud and emits Success, in that
 * order. On failure it emits the error message. The event flow and the connect call come from
 * BaseViewModel, which receives the injected RongCloudManager.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.RongCloudManager
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.request.PasswordLoginRequest
import com.syvolix.sharescreen.domain.PasswordLoginUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PasswordLoginViewModel @Inject constructor(
    private val passwordLoginUseCase: PasswordLoginUseCase,
    private val userPrefsRepository: UserPreferencesRepository,
    rongCloudManager: RongCloudManager
) : BaseViewModel(rongCloudManager) {

    /**
     * 公开方法，供 Activity 调用以执行密码登录。
     * @param mobile 用户输入的手机号
     * @param pwd 用户输入的密码
     */
    fun performPasswordLogin(mobile: String, pwd: String) {
        // The work runs in viewModelScope, so a login still in progress is cancelled when this
        // ViewModel is cleared.
        viewModelScope.launch {
            // Loading goes out before the request is built, so the UI can show progress before any
            // network work starts.
            _authEvent.emit(AuthEvent.Loading)

            val request = PasswordLoginRequest(mobile, pwd)

            // Each result the use case emits is handled on its own, so every success saves data,
            // connects and emits again. The nickname is "用户" plus the last four digits of the
            // returned mobile, for example "13800001234" gives "用户1234". If the mobile is null,
            // blank or shorter than four characters, the user id is used instead.
            passwordLoginUseCase(request).collect { result ->
                result.fold(
                    onSuccess = { loginResponse ->
                        Log.d("PasswordLoginVM", "Login Success!")

                        // 1. 保存核心信息
                        val responseMobile = loginResponse.rongCloudTokenInfo.mobile
                        val nickname =
                            if (!responseMobile.isNullOrBlank() && responseMobile.length >= 4) {
                                "用户" + responseMobile.takeLast(4)
                            } else {
                                "用户" + loginResponse.rongCloudTokenInfo.id
                            }
                        userPrefsRepository.saveUserLoginInfo(
                            loginResponse.token,
                            loginResponse.rongCloudTokenInfo.id,
                            nickname,
                            loginResponse.rongCloudTokenInfo.avatar,
                            loginResponse.rongCloudTokenInfo.token
                        )

                        // 2. 连接融云
                        connectToRongCloud(loginResponse.rongCloudTokenInfo.token)

                        // 3. 发送登录成功事件给 Activity
                        _authEvent.emit(AuthEvent.Success("登录成功！"))
                    },
                    onFailure = { e ->
                        Log.e("PasswordLoginVM", "Login Failure!", e)
                        _authEvent.emit(
                            AuthEvent.Failure(
                                e.message ?: "登录失败，请重试"
                            )
                        )
                    }
                )
            }
        }
    }
}
