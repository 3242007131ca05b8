/*
 * Writes each Boolean it is called with into the shared waitingForAccept state.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.MutableState

internal class WaitingForAcceptSetter(
    private val waitingForAccept: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        waitingForAccept.value = value
    }
}
