/*
 * Positions an element in a ConstraintLayout 16dp below the given refresh button, flush against
 * the parent's start edge.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Implementing Function1 lets an instance be passed wherever a ConstrainScope lambda is expected.
 */
internal class TopSectionRefreshBottomLink(private val refreshButton: ConstrainedLayoutReference,) : Function1<ConstrainScope, Unit> {

    override fun invoke(constraintScope: ConstrainScope) = with(constraintScope) {
        top.linkTo(refreshButton.bottom, margin = 16.dp)
        start.linkTo(parent.start, margin = 0.dp) // Align start with parent start
    }

}
