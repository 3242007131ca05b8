/*
 * A () -> Unit that does nothing, for callbacks that need no action.
 */
package com.syvolix.sharescreen.ui.screen

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
