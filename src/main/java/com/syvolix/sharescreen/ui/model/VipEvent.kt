/*
 * Payment states: loading, ready with PaymentInfo and an optional wxAppId, or failed with a
 * message.
 */
package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.data.remote.response.PaymentInfo

sealed class VipEvent {
    data object PaymentLoading : VipEvent()
    data class PaymentInfoReady(val info: PaymentInfo, val wxAppId: String?) : VipEvent()
    data class PaymentFailed(val message: String) : VipEvent()
}
