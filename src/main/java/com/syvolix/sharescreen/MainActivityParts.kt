/*
 * Holds the reject and accept labels as RowScope composables, passed straight in as the content of
 * the invitation dialog's two buttons.
 */
package com.syvolix.sharescreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object MainActivityParts {
    val rejectButtonText: @Composable RowScope.() -> Unit = {
        Text("拒绝")
    }

    val acceptButtonText: @Composable RowScope.() -> Unit = {
        Text("接受")
    }
}
