/*
 * The sealed hierarchy lets a when over these three dialog states be exhaustive without an else
 * branch.
 */
package com.syvolix.sharescreen.ui.screen

sealed class DialogState {
    data object None : DialogState()
    data object Logout : DialogState()
    data object DeleteAccount : DialogState()
}
