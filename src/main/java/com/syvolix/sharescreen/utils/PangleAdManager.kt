/*
 * Initializes the ad SDK once from a server-supplied app id, then loads and shows a splash ad that
 * callers await as a suspend call. initializeSdk publishes readiness into a state flow, and
 * loadAndShowSplashAd waits on that flow for up to five seconds, so initializeSdk must run first
 * or the splash step is skipped after the timeout. The splash step then reads the current app
 * config and stops unless ads are enabled and a slot id is present. Otherwise it suspends until an
 * SDK callback (load failure, render failure, an unusable activity, or the ad closing) resumes it
 * through one guarded finish action.
 */
package com.syvolix.sharescreen.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.syvolix.sharescreen.core.network.data.remote.AppConfigDto
import com.syvolix.sharescreen.data.remote.response.AppConfigManager
import com.zaldalor.aagxsjpcall.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * 广告管理器，负责初始化 SDK 并在需要时加载和显示开屏广告。
 *
 * 要点:
 * 1. 使用单例模型，确保全局唯一。
 * 2. 提供一个 StateFlow 来响应式地获取 SDK 的准备状态。
 * 3. 核心广告加载方法使用 suspendCancellableCoroutine，让调用者能以同步方式编码，并处理生命周期。
 */
@Singleton
class PangleAdManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appConfigManager: AppConfigManager
) {
    private val TAG = "PangleAdManager"

    // --- 状态管理 ---
    private val _isSdkReady = MutableStateFlow(false)
    /**
     * Starts false and becomes true only when the SDK reports a successful start or was already
     * ready. A start failure sets it back to false, so any caller waiting on it stays suspended
     * until its own timeout.
     */
    val isSdkReady: StateFlow<Boolean> = _isSdkReady.asStateFlow()

    /**
     * 初始化穿山甲广告SDK。
     * @param configDto 服务器下发的应用配置，其中包含穿山甲的 App ID。
     */
    fun initializeSdk(configDto: AppConfigDto) {
        // SDK 已初始化，直接更新状态并返回
        if (TTAdSdk.isSdkReady()) {
            // If the SDK has already started, both init and start are skipped, so repeated calls
            // only refresh the ready flag.
            _isSdkReady.value = true
            return
        }

        // 使用从服务器获取的 AppId
        if (configDto.adAppId.isBlank()) {
            // The flag is not set on this path, so a splash request that is waiting on a false
            // flag gives up after its five-second timeout.
            Log.e(TAG, "Initialization failed: Pangle AdAppId from server is empty.")
            return
        }

        val config = TTAdConfig.Builder()
            .appId(configDto.adAppId)
            .appName("屏幕共享")
            .debug(false) // 关闭调试模式
            .supportMultiProcess(true)
            .customController(object : TTCustomController() { // 隐私控制设置
                // Each override returns false, refusing the SDK the matching device data: Android
                // ID, location, messages, audio recording and phone state.
                override fun isCanUseAndroidId() = false

                override fun isCanUseLocation() = false

                override fun isCanUseMessage() = false

                override fun isCanUsePermissionRecordAudio() = false

                override fun isCanUsePhoneState() = false
            })
            .build()

        // init only configures the SDK. Readiness is reported later through start's callback,
        // which is why the flag is not set here.
        TTAdSdk.init(context, config)

        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Log.i(TAG, "Pangle SDK started successfully.")
                _isSdkReady.value = true // 更新 SDK 就绪状态
            }

            override fun fail(code: Int, msg: String) {
                Log.e(TAG, "Pangle SDK start failed: code=$code, message=$msg")
                _isSdkReady.value = false
            }
        })
    }

    /**
     * 加载并显示开屏广告。
     * 这是一个 suspend 函数，它会等待 SDK 初始化完成后再执行广告加载。
     */
    suspend fun loadAndShowSplashAd(activity: Activity) {
        try {
            // first returns on the first true value, and at once if the flag is already true.
            // withTimeout counts milliseconds, so initialization gets five seconds.
            withTimeout(5000) {
                isSdkReady.first { it }
            }
        } catch (e: TimeoutCancellationException) {
            Log.e(TAG, "SDK initialization timed out. Skipping splash ad.")
            // Only the timeout is caught. Cancellation of the calling coroutine is not caught and
            // still propagates.
            return
        }

        Log.d(TAG, "SDK is ready. Proceeding with ad load.")

        // This reads a snapshot instead of waiting for the config, so a config that has not
        // arrived yet (null) skips the ad.
        val appConfig = appConfigManager.appConfigState.value
        // For example, isShowAd of 0 or 2, or a blank adSpread, skips the ad. Only isShowAd == 1
        // together with a non-blank slot id continues.
        if (appConfig == null || appConfig.isShowAd != 1 || appConfig.adSpread.isBlank()) {
            Log.w(TAG, "Splash ad display condition not met. Skipping ad.")
            return
        }

        // --- 使用协程包装冷启动广告流程 ---
        return suspendCancellableCoroutine { continuation ->
            Log.d(TAG, "Starting splash ad flow...")

            // 定义一个唯一的完成操作，确保广告流程（无论成功、失败或关闭）都能正确地恢复协程
            val finishAdFlow = {
                if (continuation.isActive) { // 检查协程是否仍然活动
                    // The isActive check makes repeated calls harmless. Once the continuation is
                    // resumed or cancelled it is no longer active, so a second callback, such as a
                    // render failure after the activity check already finished the flow, cannot
                    // resume it twice.
                    Log.d(TAG, "Ad flow is finishing, resuming coroutine.")
                    continuation.resume(Unit)
                }
            }

            val splashAdId = appConfig.adSpread
            Log.d(TAG, "Loading splash ad with dynamic Slot ID: $splashAdId")

            val adSlot = AdSlot.Builder()
                .setCodeId(splashAdId)
                .setOrientation(1)
                .build()

            // Every failure path ends the flow at once. A successful show ends it only when the ad
            // closes.
            val listener: TTAdNative.CSJSplashAdListener =
                object : TTAdNative.CSJSplashAdListener {
                    // 广告加载成功
                override fun onSplashLoadSuccess(ad: CSJSplashAd) {
                        Log.i(TAG, "Splash ad load SUCCEEDED.")

                        // Loading is asynchronous, so the activity may be finishing by the time
                        // the ad arrives. In that case the ad is not shown and the coroutine
                        // resumes immediately.
                        if (activity.isFinishing || activity.isDestroyed) {
                            Log.w(TAG, "Activity is finishing, cannot show ad.")
                            finishAdFlow() // 中断广告流程
                            return
                        }

                        // The ad is shown inside a container with this id in the activity's
                        // current layout. findViewById returns null when the layout lacks that id.
                        val adContainer = activity.findViewById<ViewGroup>(R.id.splash_ad_container)
                        if (adContainer == null) {
                            Log.e(
                                TAG,
                                "Splash ad container with ID 'splash_ad_container' not found! Skipping ad show."
                            )
                            finishAdFlow() // 布局错误，中断广告流程
                            return
                        }

                        // 在此回调内设置广告事件监听器，实现闭环
                            ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                                override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                                    Log.i(TAG, "Splash ad SHOWED.")
                                }

                                // closeType 是关闭类型 (跳过、倒计时结束、点击跳转等)
                                override fun onSplashAdClose(
                                    csjSplashAd: CSJSplashAd,
                                    closeType: Int
                                ) {
                                    // The labels are used only for the log line. Every close code,
                                    // known or not, ends the flow the same way.
                                    val closeTypeStr = when (closeType) {
                                        1 -> "SKIP"                    // 跳过
                                        2 -> "COUNT_DOWN_OVER" // 倒计时结束
                                        3 -> "CLICK_JUMP"             // 点击跳转
                                        else -> "UNKNOWN ($closeType)"
                                    }
                                    Log.d(TAG, "Splash ad CLOSED, type: $closeTypeStr")
                                    finishAdFlow() // <-- 关键：无论何种方式关闭，都恢复协程
                                }

                                // onSplashAdClick 是点击事件的回调
                                override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                                    // 可以在这里添加点击埋点
                                }
                            })

                        // 显示广告视图
                        ad.showSplashView(adContainer)
                    }

                    // onSplashLoadFail 是广告加载失败的回调
                override fun onSplashLoadFail(error: CSJAdError) {
                        Log.e(
                            TAG,
                            "Splash ad load FAILED: Code=${error.code}, Message=${error.msg}"
                        )
                        finishAdFlow() // <-- 关键：加载失败时，必须立即恢复协程
                    }

                    // 广告渲染失败的回调
                override fun onSplashRenderFail(
                        csjSplashAd: CSJSplashAd,
                        error: CSJAdError
                    ) {
                        // 渲染失败，记录日志并恢复协程
                        Log.e(
                            TAG,
                            "Splash ad render FAILED: Code=${error.code}, Message=${error.msg}"
                        )
                        finishAdFlow()
                    }

                    override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                    }
                }

            // 创建广告原生接口对象并加载开屏广告
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            // The suspension ends only through the listener above. This call does not itself
            // resume the continuation.
            adNative.loadSplashAd(adSlot, listener, 3500) // 加载并设置 3500ms 超时时间

            // 为协程添加取消处理
            continuation.invokeOnCancellation {
                // Cancellation only logs. Any callback that arrives afterwards finds the
                // continuation inactive, so finishAdFlow does nothing.
                Log.d(TAG, "Splash ad coroutine was cancelled.")
            }
        }
    }


}
