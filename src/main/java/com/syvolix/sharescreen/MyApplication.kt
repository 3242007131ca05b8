/*
 * Sets up the app's third-party SDKs in two stages: onCreate only pre-initializes UMeng, and the
 * rest waits until initializeThirdPartySDKsAfterAgreement is called after the user accepts the
 * privacy agreement. That call initializes RongCloud and starts a coroutine that suspends until
 * AppConfigManager publishes a non-null config, then passes it to PangleAdManager. It also
 * formally initializes UMeng once, guarded by a volatile flag and UMConfigure.isInit. The managers
 * are injected by Hilt during onCreate, so the agreement method must run after it.
 */
package com.syvolix.sharescreen

import android.util.Log
import android.widget.Toast
import com.syvolix.sharescreen.data.remote.response.AppConfigManager
import com.syvolix.sharescreen.utils.PangleAdManager
import com.umeng.commonsdk.UMConfigure
import dagger.hilt.android.HiltAndroidApp
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.InitOption
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltAndroidApp
class MyApplication : Hilt_MyApplication() {

    companion object {
        private const val TAG = "MyApplication"
        // --- Configuration ---
        // 建议将这些敏感信息移至 secrets.xml 或更安全的配置文件中
        private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
        private const val UMENG_CHANNEL = "Default" // 渠道信息
        private const val UVERIFY_AUTH_SECRET = "YOUR_UVERIFY_AUTH_SECRET"
        private const val RONG_CLOUD_APP_KEY = "YOUR_RONG_CLOUD_APP_KEY"
    }

    // --- Flag to ensure initialization happens only once ---
    @Volatile
    private var areAgreementDependentSDKsInitialized = false
    // --- End of Flag ---

    override fun onCreate() {
        // super.onCreate runs first so that Hilt has injected appConfigManager and pangleAdManager
        // before anything uses them.
        super.onCreate()
        // 预初始化 UMeng SDK，不收集任何设备标识符。
        // 这是一个轻量级操作，用于准备SDK。
        UMConfigure.preInit(this, UMENG_APP_KEY, UMENG_CHANNEL)
    }

    fun initializeThirdPartySDKsAfterAgreement() {
        initRongCloud()
        initializeDependenciesWaitingForConfig()

        // The flag check covers only the UMeng step below; the two calls above run on every
        // invocation.
        if (areAgreementDependentSDKsInitialized) {
            Log.d(TAG, "Agreement-dependent SDKs are already initialized. Skipping.")
            return
        }

        Log.d(TAG, "User agreed to privacy. Initializing UMeng SDKs now...")

        // isInit is checked as well, so UMeng is not initialized a second time even while the flag
        // is still false.
        if (!UMConfigure.isInit) {
            // 正式初始化UMeng
            UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null)
        }

        areAgreementDependentSDKsInitialized = true
    }

    /**
     * Exceptions from RongCoreClient.init are caught and logged so they do not crash the caller;
     * when the message contains "Can't init", a long Toast asks for a correct RongCloud App Key.
     */
    private fun initRongCloud() {
        try {
            // 这里可以配置融云SDK的私有化部署，参考融云文档
            val options = InitOption.Builder()
            RongCoreClient.init(this@MyApplication, RONG_CLOUD_APP_KEY, options.build())
            Log.i(TAG, "RongCloud SDK initialized successfully.")
        } catch (e: Exception) {
            // 密钥不对的时候会抛出
            e.printStackTrace()
            if (e.message?.contains("Can't init") == true) {
                Toast.makeText(applicationContext, "请配置正确的融云 App Key", Toast.LENGTH_LONG).show()
            }
        }
    }
    @Inject lateinit var appConfigManager: AppConfigManager
    @Inject lateinit var pangleAdManager: PangleAdManager // 注入 PangleAdManager
    /**
     * Main.immediate runs the coroutine on the main thread without a redispatch when already
     * there, and SupervisorJob keeps one failed child from cancelling the whole scope.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private fun initializeDependenciesWaitingForConfig() {
        applicationScope.launch {
            try {
                Log.d(TAG, "Waiting for remote app config to initialize other SDKs...")
                // 挂起协程，等待从 AppConfigManager 的 StateFlow 中获取到第一个非空的配置对象
                val appConfig = appConfigManager.appConfigState.filterNotNull().first()
                Log.d(TAG, "App config loaded. Initializing Pangle SDK...")

                // 配置已到位，安全地初始化穿山甲 SDK
                pangleAdManager.initializeSdk(appConfig)

            } catch (e: Exception) {
                // Any exception from waiting or from initializeSdk ends here with a log entry and
                // no retry.
                Log.e(TAG, "Failed to get app config for SDK initialization.", e)
            }
        }
    }
}
