/*
 * Pairs a mobile number with a code as two non-null strings.
 */
package com.syvolix.sharescreen.data.remote

data class LoginRequest(
    val mobile: String,
    val code: String
)
