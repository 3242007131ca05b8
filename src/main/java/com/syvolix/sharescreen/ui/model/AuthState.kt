/*
 * Closed set of three authentication states, each a data-free singleton object.
 */
package com.syvolix.sharescreen.ui.model

sealed class AuthState {
    data object Unknown : AuthState()
    data object Authenticated : AuthState()
    data object Unauthenticated : AuthState()
}
