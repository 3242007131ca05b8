/*
 * One-off detail screen signals: loading, a toast message, a navigation route, or idle.
 */
package com.syvolix.sharescreen.ui.model

sealed class DetailEvent {
    data object Loading : DetailEvent()
    data class Toast(val message: String) : DetailEvent()
    data class Navigation(val route: String) : DetailEvent()
    data object Idle : DetailEvent()
}
