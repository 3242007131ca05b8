/*
 * Scan outcomes: loading, navigation success with ryUid and roomId, or a failure message.
 */
package com.syvolix.sharescreen.ui.model

sealed class ScannerEvent {
    data object Loading : ScannerEvent()
    data class NavigationSuccess(val ryUid: String, val roomId: String) : ScannerEvent()
    data class Failure(val message: String) : ScannerEvent()
}
