/*
 * Sets the held Compose Boolean to true on each call, which recomposes any readers of that state.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.MutableState

internal class ShowEditDialogAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
