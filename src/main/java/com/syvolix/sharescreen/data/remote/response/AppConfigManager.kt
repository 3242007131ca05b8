/*
 * Holds the latest cached app configuration for the whole process and answers simple questions
 * about it. At construction it starts collecting the repository's config flow right away, in its
 * own scope on the default dispatcher. Each emitted value is copied into the mutable state before
 * stateIn keeps it, so configState and appConfigState hold the same value. Both start at null, so
 * callers made before the first emission get the fallback answers.
 */
package com.syvolix.sharescreen.data.remote.response

import com.syvolix.sharescreen.core.network.data.remote.AppConfigDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * 一个单例类，用于管理和持有整个应用的全局配置。
 *
 * 它订阅 [ConfigRepository] 的数据流，并将最新的配置作为一个 [StateFlow] 暴露给应用中的其他观察者。
 */
@Singleton
class AppConfigManager @Inject constructor(
    private val configRepository: ConfigRepository
) {

    // 创建一个独立的协程作用域，其生命周期与应用进程绑定。
    // SupervisorJob 确保即使一个子协程失败，也不会取消整个作用域。
    private val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // 内部可变状态流。
    private val _configState = MutableStateFlow<AppConfigDto?>(null)
    /**
     * 对外暴露的、只读的App配置流。
     */
    val configState: StateFlow<AppConfigDto?> = _configState.asStateFlow()

    /**
     * 一个热数据流，持有最新的 App 配置。
     * - 订阅 [ConfigRepository].appConfigFlow，每个配置也写入 configState
     * - 使用 stateIn 将其转换为一个总是能立即提供当前值的 StateFlow。
     * - 数据流会一直收集，直到 managerScope 被取消（应用结束）。
     */
    val appConfigState: StateFlow<AppConfigDto?> = configRepository.appConfigFlow
        .onEach { _configState.value = it }
        .stateIn(
            scope = managerScope,
            started = SharingStarted.Eagerly, // 立即开始收集数据
            initialValue = null             // 初始值为 null
        )

    /**
     * 获取最新的微信支付 AppID。
     * 如果配置尚未加载或未提供该值，则返回一个空字符串。
     */
    fun getWxPayAppId(): String {
        // Reads the current snapshot without suspending. A missing config and a missing field both
        // give the fallback value.
        return appConfigState.value?.wxpayAppid ?: ""
    }

    /**
     * 当前配置是否开启广告（isShowAd 为 1）。
     */
    fun isAdEnabled(): Boolean {
        // Only the exact value 1 counts as enabled. With no config yet, null == 1 is false, so ads
        // stay off until a config arrives.
        return appConfigState.value?.isShowAd == 1
    }
}
