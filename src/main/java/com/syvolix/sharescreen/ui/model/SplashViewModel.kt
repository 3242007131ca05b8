/*
 * Drives the splash screen. On creation it starts a config fetch and reads the stored privacy
 * consent, and it reports progress through splashStep. Separately, authState connects with the
 * stored RongCloud token and turns the result into a login state. Consent, whether already stored
 * or given through onPrivacyAgreed, calls the application's third-party SDK initialization before
 * the step becomes PrivacyAgreed. showSplashAd is a suspend call the screen makes with its
 * Activity.
 */
package com.syvolix.sharescreen.ui.model

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.MyApplication
import com.syvolix.sharescreen.core.domain.GetAppConfigUseCase
import com.syvolix.sharescreen.data.RongCloudManager
import com.syvolix.sharescreen.data.RongConnectionStatus
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.utils.PangleAdManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val userPrefsRepository: UserPreferencesRepository,
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val rongCloudManager: RongCloudManager,
    private val pangleAdManager: PangleAdManager,
    private val application: Application
) : ViewModel() {

    private val TAG = "SplashViewModel"

    /**
     * Starts at Initializing and is changed only by checkPrivacyAgreement and onPrivacyAgreed; the
     * UI sees it through the read-only splashStep.
     */
    private val _splashStep = MutableStateFlow<SplashStep>(SplashStep.Initializing)
    val splashStep: StateFlow<SplashStep> = _splashStep.asStateFlow()

    /**
     * flatMapLatest cancels the connect flow in progress whenever a new token is emitted, so only
     * the latest token's outcome is reported. The upstream runs only while collected and stops 5
     * seconds after the last collector leaves, so a brief resubscription does not reconnect.
     * Unknown is shown until a result arrives.
     */
    val authState: StateFlow<AuthState> =
        userPrefsRepository.rongCloudTokenFlow
            .onEach { token ->
                Log.d(TAG, "Token flow from DataStore emitted value: ${token?.let { "<redacted>" }}...")
            }
            .flatMapLatest { token ->
                if (!token.isNullOrBlank()) {
                    Log.d(TAG, "Local RongCloud token found. Attempting to connect...")
                    // Success maps to Authenticated and Failure to Unauthenticated; adding a
                    // RongConnectionStatus subtype makes this when non-exhaustive.
                    rongCloudManager.connect(token).map { status ->
                        when (status) {
                            is RongConnectionStatus.Success -> {
                                Log.i(TAG, "RongCloud connection successful. User is Authenticated.")
                                AuthState.Authenticated
                            }
                            is RongConnectionStatus.Failure -> {
                                Log.w(TAG, "RongCloud connection failed. User is Unauthenticated.")
                                AuthState.Unauthenticated
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "No local RongCloud token. User is Unauthenticated.")
                    // A null, empty or whitespace-only token yields a single Unauthenticated
                    // without calling connect.
                    flowOf(AuthState.Unauthenticated)
                }
            }
            .onStart { emit(AuthState.Unknown) }
            .catch { e ->
                Log.e(TAG, "Error in authState flow", e)
                // After an upstream error the flow ends with Unauthenticated, and later token
                // changes are no longer observed.
                emit(AuthState.Unauthenticated)
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = AuthState.Unknown
            )

    /**
     * Both calls launch their own coroutines, so splashStep does not wait for the config fetch to
     * finish.
     */
    init {
        loadInitialConfig()
        checkPrivacyAgreement()
    }

    private fun checkPrivacyAgreement() {
        viewModelScope.launch {
            // first() takes only the currently stored value; a later change to consent is not
            // picked up here.
            val hasAgreed = userPrefsRepository.hasAgreedToPrivacyFlow.first()
            if (hasAgreed) {
                Log.d(TAG, "User has already agreed to privacy policy.")
                (application as? MyApplication)?.initializeThirdPartySDKsAfterAgreement()
                _splashStep.value = SplashStep.PrivacyAgreed
            } else {
                Log.d(TAG, "User needs to agree to privacy policy.")
                _splashStep.value = SplashStep.RequiresPrivacyAgreement
            }
        }
    }

    fun onPrivacyAgreed() {
        viewModelScope.launch {
            // The save suspends first, so if it throws, the SDKs are not initialized and the step
            // stays unchanged.
            userPrefsRepository.setHasAgreedToPrivacy()
            (application as? MyApplication)?.initializeThirdPartySDKsAfterAgreement()
            _splashStep.value = SplashStep.PrivacyAgreed
        }
    }

    private fun loadInitialConfig() {
        viewModelScope.launch {
            Log.d(TAG, "Triggering initial config fetch...")
            // Each result is only logged, and nothing is stored; the coroutine stays in collect
            // until the use case's flow completes.
            getAppConfigUseCase(Unit).collect { result ->
                if (result.isSuccess) {
                    Log.i(TAG, "Initial config fetched successfully.")
                } else {
                    Log.e(TAG, "Failed to fetch initial config: ${result.exceptionOrNull()?.message}")
                }
            }
        }
    }

    suspend fun showSplashAd(activity: Activity) {
        try {
            pangleAdManager.loadAndShowSplashAd(activity)
            Log.d(TAG, "ViewModel: showSplashAd has completed.")
        } catch (e: Exception) {
            Log.e(TAG, "showSplashAd in ViewModel failed with exception", e)
        }
    }
}
