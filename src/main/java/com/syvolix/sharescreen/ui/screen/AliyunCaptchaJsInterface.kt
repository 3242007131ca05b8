/*
 * Receives calls from page JavaScript: it splits a JSON result into its data and callback strings
 * for onResult, and passes close requests to onWebViewClose.
 */
package com.syvolix.sharescreen.ui.screen

import android.webkit.JavascriptInterface
import org.json.JSONObject

class AliyunCaptchaJsInterface(
    private val onResult: (String, String) -> Unit,
    private val onWebViewClose: () -> Unit
) {
    @JavascriptInterface
    fun getVerifyResult(jsonString: String) {
        try {
            val obj = JSONObject(jsonString)
            val data = obj.getString("data")
            val callback = obj.getString("callback")
            onResult(data, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun closeWebView() {
        onWebViewClose()
    }
}
