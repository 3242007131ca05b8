/*
 * A function value that sets the given Compose state to true, and nothing here sets it back.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.MutableState

internal class ShowDeleteDialogAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
