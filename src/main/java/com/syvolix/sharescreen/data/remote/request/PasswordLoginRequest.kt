/*
 * Pairs a mobile number with a pwd string; neither field may be null.
 */
package com.syvolix.sharescreen.data.remote.request

data class PasswordLoginRequest(
    val mobile: String,
    val pwd: String
)
