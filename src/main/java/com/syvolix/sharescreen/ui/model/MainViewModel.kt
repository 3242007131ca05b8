/*
 * Loads the app configuration and the region list when the view model is created, and exposes each
 * one as a read-only UiState flow. Each fetch collects its use case's flow and marks its own state
 * as loading when collection starts. Every emitted Result goes to one shared handler, which writes
 * either data or an ErrorState into the matching MutableStateFlow. The two fetches run on their
 * own in viewModelScope, and either one can be called again to refresh.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.domain.GetAppConfigUseCase
import com.syvolix.sharescreen.core.domain.GetRegionsUseCase
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.core.network.data.remote.AppConfigDto
import com.syvolix.sharescreen.core.network.data.remote.RegionItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val getRegionsUseCase: GetRegionsUseCase
) : ViewModel() {

    private val _configUiState = MutableStateFlow(UiState<AppConfigDto>())
    val configUiState: StateFlow<UiState<AppConfigDto>> = _configUiState.asStateFlow()

    private val _regionsUiState = MutableStateFlow(UiState<List<RegionItem>>())
    val regionsUiState: StateFlow<UiState<List<RegionItem>>> = _regionsUiState.asStateFlow()

    /**
     * Both loads start at creation and run at the same time, and viewModelScope cancels them when
     * the view model is cleared.
     */
    init {
        Log.d("MainViewModel", "ViewModel Initialized.")
        fetchAppConfig()
        fetchRegions()
    }

    fun fetchAppConfig() {
        Log.d("MainViewModel", "Fetching app config...")
        viewModelScope.launch {
            // onStart clears any old error and sets loading but keeps the previous data, so a
            // retry still holds the last result. Each Result the flow emits updates the state
            // again.
            getAppConfigUseCase(Unit)
                .onStart { _configUiState.update { it.copy(isLoading = true, error = null) } }
                .collect { result ->
                    handleResult(result, _configUiState)
                }
        }
    }

    fun fetchRegions() {
        Log.d("MainViewModel", "Fetching regions...")
        viewModelScope.launch {
            getRegionsUseCase(Unit)
                .onStart { _regionsUiState.update { it.copy(isLoading = true, error = null) } }
                .collect { result ->
                    handleResult(result, _regionsUiState)
                }
        }
    }

    /**
     * Success replaces the data and clears the error, while failure keeps the existing data and
     * sets a mapped error. For example, a TokenExpiredError becomes code 8001 with its message,
     * and an unmapped throwable with no message gets a null code and a fixed fallback text.
     */
    private fun <T> handleResult(result: Result<T>, stateFlow: MutableStateFlow<UiState<T>>) {
        result.fold(
            onSuccess = { data ->
                stateFlow.update { it.copy(isLoading = false, data = data, error = null) }
            },
            onFailure = { throwable ->
                // Map known AppError types to an error code and message
                val errorState = when (throwable) {
                    is AppError.BusinessError -> ErrorState(throwable.code, throwable.serverMessage)
                    is AppError.HttpError -> ErrorState(throwable.code, throwable.userFriendlyMessage)
                    is AppError.TokenExpiredError -> ErrorState(8001, throwable.message)
                    is AppError.NetworkError -> ErrorState(-1, throwable.message)
                    else -> ErrorState(null, throwable.message ?: "未知错误")
                }
                stateFlow.update { it.copy(isLoading = false, error = errorState) }
            }
        )
    }
}
