/*
 * Holds one process-wide IWXAPI, created from the application context and registered with its app
 * id. The instance is recreated only when the resolved app id changes.
 */
package com.zaldalor.aagxsjpcall.wxapi

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxPayManager {
    private const val DEFAULT_APP_ID = "YOUR_WX_APP_ID"
    private var iwxapi: IWXAPI? = null
    private var currentAppId: String? = null

    // Reuses the cached API unless the app id changed
    fun getApi(context: Context, appId: String?): IWXAPI {
        val resolvedAppId = if (appId.isNullOrBlank()) DEFAULT_APP_ID else appId
        // For example, a call with null and then a call with a blank id both resolve to
        // DEFAULT_APP_ID, so the second call reuses the first instance.
        if (iwxapi == null || currentAppId != resolvedAppId) {
            val api = WXAPIFactory.createWXAPI(context.applicationContext, resolvedAppId, true)
            api.registerApp(resolvedAppId)
            iwxapi = api
            currentAppId = resolvedAppId
        }
        return iwxapi!!
    }
}
