/*
 * Holds the VIP plan screen's state and drives its payment flow. List loads fold each Result from
 * the use case into one StateFlow carrying loading, data and error. performPayment reports through
 * a SharedFlow of one-off VipEvent values instead. It sends a loading event first, then either a
 * failure or the order's payment info together with the configured wxpay app id.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.data.remote.response.ConfigRepository
import com.syvolix.sharescreen.data.remote.response.CreateOrderRequest
import com.syvolix.sharescreen.data.remote.response.VipListResponseDto
import com.syvolix.sharescreen.data.remote.response.VipPlanItem
import com.syvolix.sharescreen.domain.CreateOrderUseCase
import com.syvolix.sharescreen.domain.GetVipListUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VipViewModel @Inject constructor(
    private val getVipListUseCase: GetVipListUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    private val configRepository: ConfigRepository
) : ViewModel() {

    private val TAG = "VipViewModel"

    private val _vipUiState = MutableStateFlow(UiState<VipListResponseDto>())
    val vipUiState: StateFlow<UiState<VipListResponseDto>> = _vipUiState.asStateFlow()

    // 用于一次性事件，如支付成功或失败
    private val _paymentEvent = MutableSharedFlow<VipEvent>()
    /**
     * The backing flow has no replay or buffer, so events emitted while nothing collects are lost;
     * the UI must collect before calling performPayment.
     */
    val paymentEvent: SharedFlow<VipEvent> = _paymentEvent.asSharedFlow()

    init {
        // Loads plans of type 1 once per ViewModel instance, so configuration changes reuse the
        // already loaded state.
        fetchVipList(1)
    }

    fun fetchVipList(type: Int) {
        viewModelScope.launch {
            // Each collection starts by setting isLoading and clearing the old error, but data
            // from an earlier load is kept until replaced.
            getVipListUseCase(type)
                .onStart { _vipUiState.update { it.copy(isLoading = true, error = null) } }
                .collect { result ->
                    when (val error = result.exceptionOrNull()) {
                        null -> {
                            val vipList = result.getOrThrow()
                            Log.d(TAG, "Vip list fetched successfully.")
                            _vipUiState.update {
                                it.copy(isLoading = false, data = vipList, error = null)
                            }
                        }
                        else -> {
                            Log.e(TAG, "Failed to fetch vip list.", error)
                            // Maps known AppError kinds to a code and message for the UI; for
                            // example, an HttpError keeps its own code and userFriendlyMessage.
                            // Any other throwable gets a null code and a default text when it has
                            // no message.
                            val errorState = when (error) {
                                is AppError.BusinessError -> ErrorState(code = error.code, message = error.serverMessage)
                                is AppError.TokenExpiredError -> ErrorState(code = 8001, message = error.message)
                                is AppError.NetworkError -> ErrorState(code = -1, message = error.message)
                                is AppError.HttpError -> ErrorState(code = error.code, message = error.userFriendlyMessage)
                                else -> ErrorState(code = null, message = error.message ?: "未知错误")
                            }
                            // Only loading and error change, so the last successful list stays in
                            // data alongside the error.
                            _vipUiState.update {
                                it.copy(isLoading = false, error = errorState)
                            }
                        }
                    }
                }
        }
    }

    fun performPayment(plan: VipPlanItem, payType: Int) {
        viewModelScope.launch {
            // The outcome follows as a later event on the same flow.
            _paymentEvent.emit(VipEvent.PaymentLoading)

            // 1. 获取配置以检查APPID是否存在
            val raw = configRepository.getConfig()
            // For payType 2, no order is created unless the config has a non-blank wxpay app id; a
            // null config also counts as missing.
            if (payType == 2 && raw?.wxpayAppid.isNullOrBlank()) {
                Log.e(TAG, "WeChat Pay AppID is missing from config.")
                _paymentEvent.emit(VipEvent.PaymentFailed("微信支付配置缺失"))
                return@launch
            }

            // 2. 构建请求并创建订单
            val request = CreateOrderRequest(id = plan.id, payType = payType)
            // Each Result the use case emits becomes its own event.
            createOrderUseCase(request).collect { result ->
                when (val error = result.exceptionOrNull()) {
                    null -> {
                        // The app id is attached for every pay type and may be null outside the
                        // checked case.
                        val paymentInfo = result.getOrThrow()
                        Log.d(TAG, "Create order success. Payment info ready.")
                        // 将创建好的订单信息包装好，发送给UI层
                        _paymentEvent.emit(VipEvent.PaymentInfoReady(paymentInfo, raw?.wxpayAppid))
                    }
                    else -> {
                        Log.e(TAG, "Create order failed.", error)
                        _paymentEvent.emit(VipEvent.PaymentFailed(error.message ?: "创建订单失败，请重试"))
                    }
                }
            }
        }
    }
}
