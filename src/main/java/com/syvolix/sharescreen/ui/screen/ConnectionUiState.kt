/*
 * A closed set of connection states: waiting, ready with both user IDs, or failed with a message.
 */
package com.syvolix.sharescreen.ui.screen

sealed class ConnectionUiState {
    data object Preparing : ConnectionUiState()
    data class ReadyToShare(val selfId: String, val targetId: String) : ConnectionUiState()
    data class ConnectionFailed(val message: String) : ConnectionUiState()
}
