/*
 * Runs the phone verification flow that auth screens share. A click with a long enough number
 * stores it and opens the captcha dialog. The page's JS then reports a captcha token, which is
 * checked, and on success an SMS code is requested for the stored number using the subclass's SMS
 * type. Each outcome is emitted as an AuthEvent and also sent as JSON to the saved JS callback in
 * the registered WebView, and each JS notification closes the dialog.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.RongCloudManager
import com.syvolix.sharescreen.data.remote.SendSmsRequest
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase
import com.syvolix.sharescreen.domain.SendSmsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

// ViewModel 只负责接收 UI 事件、调用 UseCase，并更新 UI 状态。我们将验证码等通用功能放在基类。
abstract class BaseAuthViewModel(
    private val checkCaptchaUseCase: CheckCaptchaUseCase,
    private val sendSmsUseCase: SendSmsUseCase,
    private val rongCloudManager: RongCloudManager
) : BaseViewModel(rongCloudManager) {

    override val TAG: String = this.javaClass.simpleName

    // 暴露一个 State，用于控制 UI 上是否显示验证码对话框
    private val _showCaptchaDialog = MutableStateFlow(false)
    val showCaptchaDialog: StateFlow<Boolean> = _showCaptchaDialog.asStateFlow()

    // 存储当前操作需要的手机号
    private var currentPhoneNumber: String? = null

    // ====================================================================
    // 用于和 JS 沟通的变量
    // 存储从 onCaptchaVerified 传来的回调函数名
    private var jsCallbackName: String? = null

    // 存储来自 UI 的 WebView 引用
    private var webView: WebView? = null




    // --- 验证码获取逻辑 ---
    fun onGetVerificationCodeClicked(phoneNumber: String) {
        // A 10-character input emits a Failure. It leaves the dialog closed and the previously
        // stored number unchanged.
        if (phoneNumber.isBlank() || phoneNumber.length < 11) {
            viewModelScope.launch {
                _authEvent.emit(AuthEvent.Failure("请输入有效的手机号码"))
            }
            return
        }
        // 保存手机号，然后显示验证码弹窗
        this.currentPhoneNumber = phoneNumber
        // The UI collects showCaptchaDialog, so setting this to true is what opens the captcha
        // WebView.
        _showCaptchaDialog.value = true
    }

    // 2. 接收来自 JS 的验证结果后，去校验验证码
    fun onCaptchaVerified(captchaVerifyParam: String, callbackName: String) {
        // 保存好回调函数名！
        this.jsCallbackName = callbackName

        // The callback name was stored just above, before the async check starts, so every later
        // notifyJsResult in this flow can reach the JS side.
        Log.d(TAG, "Captcha verified by JS, param: $captchaVerifyParam")
        viewModelScope.launch {
            // Only a successful response whose captchaVerifyResult is true goes on to the SMS
            // step. It passes the returned captchaVerifyKey as proof that the captcha passed.
            checkCaptchaUseCase(captchaVerifyParam).collect { result ->
                result.fold(
                    onSuccess = { response ->
                        if (response.captchaVerifyResult) {
                            sendSmsAfterCaptcha(response.captchaVerifyKey, getSmsType())
                        } else {
                            handleCaptchaFailure("滑动验证失败")
                        }
                    },
                    onFailure = { e -> handleCaptchaFailure("验证码校验接口异常: ${e.message}") }
                )
            }
        }
    }


    // 3. 发送短信验证码
    private fun sendSmsAfterCaptcha(captchaKey: String, type: String) {
        // If onCaptchaVerified arrives without an earlier valid click, this is still null and the
        // flow reports a failure instead of sending.
        val phoneNumber = currentPhoneNumber
        if (phoneNumber == null) {
            handleSmsFailure("手机号码丢失，请重试")
            return
        }

        // The SMS type comes from getSmsType(), so each subclass picks the kind of code the same
        // request asks for.
        val request = SendSmsRequest(phoneNumber, captchaKey, type)
        viewModelScope.launch {
            sendSmsUseCase(request).collect { result ->
                result.fold(
                    onSuccess = {
                        Log.d(TAG, "SMS sent successfully. Emitting VerificationCodeSent event...")
                        notifyJsResult(true, true)
                        _authEvent.emit(AuthEvent.VerificationCodeSent)
                        _authEvent.emit(AuthEvent.Success("验证码已发送"))
                    },
                    onFailure = { e -> handleSmsFailure("验证码发送失败: ${e.message}") }
                )
            }
        }
    }

    // 子类需要实现这个方法，返回正确的短信类型
    protected abstract fun getSmsType(): String

    // 辅助函数
    private fun handleCaptchaFailure(message: String) {
        Log.w(TAG, message)
        // Sending false, false tells the JS side that the captcha itself did not pass.
        notifyJsResult(false, false)
        viewModelScope.launch { _authEvent.emit(AuthEvent.Failure(message)) }
    }

    private fun handleSmsFailure(message: String) {
        // Sending true, false means the captcha passed but sending the SMS did not.
        notifyJsResult(true, false)
        viewModelScope.launch { _authEvent.emit(AuthEvent.Failure(message)) }
    }


    fun onCaptchaDialogDismiss() {
        _showCaptchaDialog.value = false
    }


    fun onWebViewCreated(webView: WebView) {
        this.webView = webView
    }



    /**
     * 通知 JS 验证结果的辅助函数
     * 通过 evaluateJavascript 调用 JS 中保存的回调函数
     */
    private fun notifyJsResult(captchaResult: Boolean, bizResult: Boolean) {
        // For example, this produces {"captchaResult":true,"bizResult":false} as the single
        // argument for the JS callback.
        val jsonResult = JSONObject().apply {
            put("captchaResult", captchaResult)
            put("bizResult", bizResult)
        }.toString()

        // 使用 webView 来执行 JS
        webView?.post {
            // The callback name is read when the posted block runs on the WebView's thread. If no
            // name was ever set, nothing is evaluated, but the dialog is still closed below.
            jsCallbackName?.let { callbackName ->
                // 调用 JS 时，参数需要被转换成一个字符串
                val jsScript = "javascript:${callbackName}('${escapeJsString(jsonResult)}')"
                Log.d(TAG, "Evaluating JS: $jsScript")

                webView?.evaluateJavascript(jsScript, null)
            }
        }
        // 任务完成，关闭弹窗
        onCaptchaDialogDismiss()
    }

    /**
     * 辅助函数：转义字符串中的单引号和双引号，以防在 JS 调用中出错
     */
    private fun escapeJsString(str: String): String {
        // Escaping the quotes lets the JSON sit inside the single-quoted JS argument. For example,
        // "bizResult" becomes \"bizResult\".
        return str.replace("'", "\\'").replace("\"", "\\\"")
    }

}
