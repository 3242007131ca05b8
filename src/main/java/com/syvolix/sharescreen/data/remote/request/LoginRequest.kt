/*
 * Pairs a mobile number with a code; both fields are required non-null strings.
 */
package com.syvolix.sharescreen.data.remote.request

data class LoginRequest(
    val mobile: String,
    val code: String
)
