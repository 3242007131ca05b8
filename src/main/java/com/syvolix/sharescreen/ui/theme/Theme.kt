/*
 * Wraps content in MaterialTheme with one fixed light colour scheme, so the system dark setting
 * does not change these colours.
 */
package com.syvolix.sharescreen.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not set here, such as secondary and error, keep lightColorScheme's defaults.
 */
private val LightColors = lightColorScheme(
    primary = RemoteButtonBlue,
    onPrimary = Color.White,
    background = Color.White,
    surface = Color.White,
    onBackground = TextDark,
    onSurface = TextDark
)

/**
 * App-wide Material 3 theme (light only), matching Theme.ShareScreen.
 */
@Composable
fun ShareScreenTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LightColors, content = content)
}
