/*
 * Keeps composable lambdas as vals on a singleton object, so each is created once when the object
 * initializes and the same instance is passed wherever it is used. The title, back icon and two
 * 12.sp gray labels fill slots in the About Us screen. standaloneAboutUsScreen renders the whole
 * screen without any outside navigation setup.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.TextSlightGray

object AboutUsScreenParts {
    /**
     * Bold TextDark title whose text is written as Unicode escapes in the source.
     */
    internal val aboutUsTitle: @Composable () -> Unit = {
        Text(
            text = "\u5173\u4e8e\u6211\u4eec",
            color = TextDark,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The AutoMirrored arrow flips in right-to-left layouts, and "Back" gives screen readers a
     * label.
     */
    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = TextDark
        )
    }

    /**
     * The RowScope receiver limits this to Row-scoped slots such as a button's content, like
     * privacyPolicyLabel.
     */
    internal val userAgreementLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u7528\u6237\u534f\u8bae",
            color = TextSlightGray,
            fontSize = 12.sp
        )
    }

    internal val privacyPolicyLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u9690\u79c1\u653f\u7b56",
            color = TextSlightGray,
            fontSize = 12.sp
        )
    }

    /**
     * Passes a controller from rememberNavController, so it stays the same across recompositions
     * but is not shared with any app-level navigation host.
     */
    internal val standaloneAboutUsScreen: @Composable () -> Unit = {
        AboutUsScreen(rememberNavController())
    }
}
