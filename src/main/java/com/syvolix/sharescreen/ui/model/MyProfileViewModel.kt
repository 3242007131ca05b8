/*
 * Exposes the profile screen's state to the UI as two StateFlows. The use case yields a Result: on
 * success it carries a flow of profile entities, each mapped to a data state; on failure it
 * becomes one error state, with non-AppError causes wrapped as UnknownError. Loading is emitted
 * first, and exceptions from upstream become an error state. The flows stay shared while collected
 * and stop 5 seconds after the last collector leaves.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.database.local.UserProfileEntity
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.domain.GetProfileUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 个人中心 ViewModel
 */
@HiltViewModel
class MyProfileViewModel @Inject constructor(
    private val getProfileUseCase: GetProfileUseCase, // 🌟 注入 UseCase
    private val userPrefsRepository: UserPreferencesRepository
) : ViewModel() {

    // 🌟 核心管线：Flow 直接单向流转，无任何副作用
    val uiState: StateFlow<UiState<UserProfileEntity>> = getProfileUseCase(Unit)
        .flatMapLatest { result ->
            result.fold(
                onSuccess = { flow -> flow.map { data -> UiState(data = data) } },
                onFailure = { error ->
                    val appError = error as? AppError ?: AppError.UnknownError(error)
                    flowOf(UiState(error = ErrorState(null, appError.message)))
                }
            )
        }
        .onStart { emit(UiState(isLoading = true)) }
        .catch { emit(UiState(error = ErrorState(null, it.message ?: "未知流程错误"))) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = UiState(isLoading = true)
        )

    /**
     * Holds null until the preferences flow first emits.
     */
    val userToken: StateFlow<String?> = userPrefsRepository.userTokenFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = null
        )

    // 手动刷新
    fun refreshProfile() {
        // Runs in viewModelScope, so the collection is cancelled when the ViewModel is cleared.
        // Each call starts a separate collection.
        viewModelScope.launch {
            // An empty collect() drops every emitted value and only runs the use case's own work.
            getProfileUseCase(Unit).collect()
        }
    }
}
