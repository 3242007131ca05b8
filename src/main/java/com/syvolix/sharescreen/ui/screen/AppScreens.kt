package com.syvolix.sharescreen.ui.screen

/**
 * Route names used across the graph where a screen names another screen's route.
 */
object AppScreens {
    /** The main screen with its bottom tabs, start of main_graph. */
    const val HOME_SCREEN = "main_screen"

    /** Viewer side of a share, followed by "/{roomId}". */
    const val HOST_SHARE_SCREEN = "host_share_screen"
}
