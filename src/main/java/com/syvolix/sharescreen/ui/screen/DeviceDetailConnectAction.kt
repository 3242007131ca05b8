/*
 * Adapts DeviceDetailViewModel.performConnect into a no-argument function value that callers can
 * invoke.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.ui.model.DeviceDetailViewModel

internal class DeviceDetailConnectAction(private val viewModel: DeviceDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.performConnect()
    }
}
