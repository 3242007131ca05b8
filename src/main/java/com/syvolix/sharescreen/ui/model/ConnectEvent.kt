/*
 * One-shot connect outcomes: open screen sharing with its ids, or show a toast.
 */
package com.syvolix.sharescreen.ui.model

sealed class ConnectEvent {
    data class NavigateToScreenShare(val ryUid: String, val roomId: String) : ConnectEvent()
    data class ShowToast(val message: String) : ConnectEvent()
}
