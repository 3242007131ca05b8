package com.syvolix.sharescreen.core.network

import com.zaldalor.aagxsjpcall.BuildConfig

/**
 * Server address and wire keys, read from system properties so that a start command or a test can
 * point the app at another server. The defaults are the build's placeholder values.
 */
object ApiSettings {
    /** Base URL of both Retrofits; must end in "/". */
    val baseUrl: String get() = System.getProperty("sharescreen.baseUrl", BuildConfig.BASE_URL)

    /** AES key of app_data and of encrypted answers (16, 24 or 32 bytes). */
    val aesKey: String get() = System.getProperty("sharescreen.aesKey", "YOUR_AES_KEY")

    /** Sent as app_key with every signed request. */
    val appKey: String get() = System.getProperty("sharescreen.appKey", "YOUR_APP_KEY")
}
