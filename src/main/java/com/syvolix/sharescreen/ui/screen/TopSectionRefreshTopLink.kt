package com.syvolix.sharescreen.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Passed as a ConstrainScope lambda; with only top and end linked, the element sits just before
 * the refresh button.
 */
internal class TopSectionRefreshTopLink(private val refreshButton: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            // Align to the top and end-to-start of the refresh button
            top.linkTo(refreshButton.top, margin = 0.dp) // Align top edges
            end.linkTo(refreshButton.start, margin = 8.dp) // Align end to the start of the button, with a small gap
        }
    }
}
