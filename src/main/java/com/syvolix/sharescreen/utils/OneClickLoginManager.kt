/*
 * Turns UMVerifyHelper's callback-based token request into one suspending call on a Hilt
 * singleton. launchAuthPage suspends the caller and asks the helper, built from the application
 * context, for a login token. It resumes with Success or Failure depending on which listener
 * callback fires.
 */
package com.syvolix.sharescreen.utils

import android.app.Activity
import android.content.Context
import com.umeng.umverify.UMVerifyHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 一键登录管理器：向运营商一键登录服务取本机 SIM 卡号码的登录 token。
 */
@Singleton
class OneClickLoginManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Suspends until the carrier service answers. A late answer after cancellation is dropped.
     */
    suspend fun launchAuthPage(activity: Activity): OneClickLoginResult =
        suspendCancellableCoroutine { continuation ->
            UMVerifyHelper.getInstance(context).getLoginToken(object : UMVerifyHelper.TokenListener {
                override fun onTokenSuccess(token: String) {
                    // The isActive check stops a callback that comes after cancellation, or after
                    // the other callback, from resuming a second time, which would throw.
                    if (continuation.isActive) continuation.resume(OneClickLoginResult.Success(token))
                }

                override fun onTokenFailed(message: String) {
                    if (continuation.isActive) continuation.resume(OneClickLoginResult.Failure(message))
                }
            })
        }
}
