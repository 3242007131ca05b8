/*
 * A fixed set of four screen phases, whose ordinals run from LOGGING_IN to WAITING_FOR_ACCEPT.
 */
package com.syvolix.sharescreen.ui.screen

enum class UiState { LOGGING_IN, LOADING, LOGGED_IN, WAITING_FOR_ACCEPT }
