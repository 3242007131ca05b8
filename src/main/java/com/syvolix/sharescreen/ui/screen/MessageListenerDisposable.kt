/*
 * Compose disposal result that removes the given MessageListener from RongCoreClient when the
 * effect is disposed.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import io.rong.imlib.RongCoreClient

class MessageListenerDisposable(
    private val messageListener: MessageListener
) : DisposableEffectResult {
    override fun dispose() {
        RongCoreClient.removeOnReceiveMessageListener(messageListener)
    }
}
