/*
 * Groups mobile, code and pwd strings; data class equality compares all three fields.
 */
package com.syvolix.sharescreen.data.remote.request

data class RegisterRequest(
    val mobile: String,
    val code: String,
    val pwd: String
)
