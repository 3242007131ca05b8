/*
 * Holds the check-in screen state, which loads check-in info on creation and can also perform a
 * check-in. Both feed one UiState flow. Each call launches a coroutine that sets loading on start,
 * then stores the returned data or an error message.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.remote.response.CheckInData
import com.syvolix.sharescreen.domain.GetCheckInInfoUseCase
import com.syvolix.sharescreen.domain.PerformCheckInUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CheckInViewModel @Inject constructor(
    private val getCheckInInfoUseCase: GetCheckInInfoUseCase,
    private val performCheckInUseCase: PerformCheckInUseCase
) : ViewModel() {
    private val _uiState = MutableStateFlow(UiState<CheckInData>())
    val uiState: StateFlow<UiState<CheckInData>> = _uiState.asStateFlow()

    init {
        // The fetch starts as soon as the view model is built, so the screen needs no explicit
        // load call.
        fetchCheckInInfo()
    }

    /**
     * Calling this again launches another collection alongside any that is still running, and
     * whichever result arrives last sets the state.
     */
    fun fetchCheckInInfo() {
        viewModelScope.launch {
            // A success sets the data and clears any earlier error; a failure ends loading with its
            // message.
            getCheckInInfoUseCase(Unit)
                .onStart { _uiState.update { it.copy(isLoading = true) } }
                .collect { result ->
                    result.onSuccess { data ->
                        _uiState.update { it.copy(isLoading = false, data = data, error = null) }
                    }.onFailure { e ->
                        _uiState.update { it.copy(isLoading = false, error = ErrorState(null, e.message ?: "未知错误")) }
                    }
                }
        }
    }

    fun performCheckIn() {
        viewModelScope.launch {
            // The result is the same CheckInData type as the info fetch, so it replaces the shown
            // data directly. A failure keeps the earlier data and only sets the error.
            performCheckInUseCase(Unit)
                .onStart { _uiState.update { it.copy(isLoading = true) } }
                .collect { result ->
                    result.onSuccess { data ->
                        _uiState.update { it.copy(isLoading = false, data = data, error = null) }
                    }.onFailure { e ->
                        _uiState.update { it.copy(isLoading = false, error = ErrorState(null, e.message ?: "未知错误")) }
                    }
                }
        }
    }
}
