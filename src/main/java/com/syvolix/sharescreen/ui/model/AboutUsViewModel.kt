package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.UserPreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * 关于页面的 ViewModel
 *
 * 作用：
 * 1. 从 UserPreferencesRepository 获取 userToken 的 Flow，并将其转换为 StateFlow
 *    供 UI 层观察和使用。
 */
@HiltViewModel
class AboutUsViewModel @Inject constructor(
    private val userPrefsRepository: UserPreferencesRepository
) : ViewModel() {

    /**
     * 将 DataStore 中的 token Flow 转换为 StateFlow
     *
     * - `viewModelScope`: 与 ViewModel 生命周期绑定，避免内存泄漏。
     * - `SharingStarted.WhileSubscribed(5000)`: 当 UI 开始观察时订阅上游，并在 UI 停止观察 5 秒后自动停止，节省资源。
     * - `null`: 初始值，在 Flow 发出第一个值之前使用。
     */
    val userToken: StateFlow<String?> = userPrefsRepository.userTokenFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )
}
