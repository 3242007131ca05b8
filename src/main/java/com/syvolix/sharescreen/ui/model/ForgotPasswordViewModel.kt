/*
 * Resets a forgotten password from a mobile number, SMS code and new password, and reports the
 * outcome on the auth event stream inherited from BaseAuthViewModel. The length check runs before
 * any request, so bad input never reaches ResetPasswordUseCase. Valid input emits Loading, then
 * one Success or Failure for each result the use case's flow delivers. getSmsType is overridden to
 * return "reset_pwd" for this flow.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.RongCloudManager
import com.syvolix.sharescreen.data.remote.request.ResetPasswordRequest
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase
import com.syvolix.sharescreen.domain.ResetPasswordUseCase
import com.syvolix.sharescreen.domain.SendSmsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val resetPasswordUseCase: ResetPasswordUseCase,
    checkCaptchaUseCase: CheckCaptchaUseCase,
    sendSmsUseCase: SendSmsUseCase,
    rongCloudManager: RongCloudManager
) : BaseAuthViewModel(checkCaptchaUseCase, sendSmsUseCase, rongCloudManager) {

    override val TAG = "ForgotPasswordVM"

    override fun getSmsType(): String = "reset_pwd"

    /**
     * Both bounds are inclusive: 6 and 30 characters pass, while a 5-character password such as
     * "12345" fails at once.
     */
    fun performResetPassword(mobile: String, code: String, pwd: String) {
        // 1. 密码校验 (6-30位)
        if (pwd.length < 6 || pwd.length > 30) {
            // The Failure event is emitted from a launched coroutine, and the return keeps the
            // reset request from being built.
            viewModelScope.launch { _authEvent.emit(AuthEvent.Failure("密码长度必须在6-30位之间")) }
            return
        }

        // 2. 调用 UseCase
        viewModelScope.launch {
            // Loading is emitted before the request so observers can show progress until a result
            // arrives.
            _authEvent.emit(AuthEvent.Loading)
            val request = ResetPasswordRequest(mobile, code, pwd)
            // A failure without a message falls back to the default retry text.
            resetPasswordUseCase(request).collect { result ->
                result.fold(
                    onSuccess = {
                        Log.d(TAG, "Password reset success!")
                        _authEvent.emit(AuthEvent.Success("密码重置成功！"))
                    },
                    onFailure = {
                        Log.e(TAG, "Password reset failure!", it)
                        _authEvent.emit(AuthEvent.Failure(it.message ?: "重置失败，请重试"))
                    }
                )
            }
        }
    }
}
