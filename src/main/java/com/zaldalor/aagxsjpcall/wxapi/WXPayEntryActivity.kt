/*
 * Receives WeChat Open SDK callbacks for payment results. onCreate builds an IWXAPI with the
 * configured app id and passes the launching intent to it, and the SDK then calls back onReq or
 * onResp on this activity. onNewIntent repeats that hand-off when the activity is reused. onResp
 * shows a toast for success, cancel or failure of a pay response and then closes the activity.
 */
package com.zaldalor.aagxsjpcall.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.syvolix.sharescreen.core.di.AppEntryPoint
import com.syvolix.sharescreen.data.remote.response.AppConfigManager
import dagger.hilt.android.EntryPointAccessors

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null
    private val TAG: String = "WXPayEntryActivity"
    private lateinit var configManager: AppConfigManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            AppEntryPoint::class.java
        )
        // Fetched through the application entry point; configManager is lateinit, so this must run
        // before it is read.
        configManager = entryPoint.getConfigManager()
        val wxPayAppId = configManager.getWxPayAppId()
        // Fall back to the default app id when none is configured
        val resolvedAppId = if (wxPayAppId.isNotBlank()) wxPayAppId else "YOUR_WX_APP_ID"

        api = WXAPIFactory.createWXAPI(this, resolvedAppId)
        try {
            // Exceptions are printed and swallowed, so onCreate still completes.
            api!!.handleIntent(getIntent(), this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the newest intent before the SDK handles it.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        Log.d(TAG, "onResp, errCode = " + resp.errCode + ", errStr = " + resp.errStr)


        // 5 is the pay response type
        if (resp.type == 5) {
            // Error codes other than these three get no log or toast but still reach finish().
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    Log.d(TAG, "Payment Successful!")
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show()
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Log.w(TAG, "Payment Canceled by user.")
                    Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show()
                }

                BaseResp.ErrCode.ERR_COMM -> {
                    Log.e(TAG, "Payment Failed. Error: " + resp.errStr)
                    Toast.makeText(this, "支付失败: " + resp.errStr, Toast.LENGTH_LONG).show()
                }
            }

            // Only pay responses close the activity; other response types leave it open.
            finish()
        }
    }
}
