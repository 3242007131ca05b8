/*
 * Holds a composable icon, a label and a click handler for one action.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.Composable

data class ActionItem(
    val iconContent: @Composable () -> Unit,
    val text: String,
    val onClick: () -> Unit
)
