package com.syvolix.sharescreen.core.network.interceptor

import android.util.Log
import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 错误处理拦截器: sits closest to the network on both clients, so it sees the raw HTTP answer
 * (still encrypted on the encrypted client). An HTTP 401 means the server refused the token, the
 * HTTP form of business code 8001, and forces a logout through the GlobalEventBus. Every answer
 * passes on unchanged; business codes are mapped later by handleApiResponse.
 */
@Singleton
class ErrorInterceptor @Inject constructor(
    private val eventBus: GlobalEventBus
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            Log.w("ErrorInterceptor", "HTTP 401 from ${response.request.url.encodedPath}. Posting ForceLogout event.")
            // postEvent suspends, and interceptors run on OkHttp's threads.
            runBlocking { eventBus.postEvent(GlobalEvent.ForceLogout) }
        }
        return response
    }
}
