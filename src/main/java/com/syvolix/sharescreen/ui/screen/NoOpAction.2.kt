package com.syvolix.sharescreen.ui.screen

/**
 * Shared callback for slots that require a handler but should do nothing.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
