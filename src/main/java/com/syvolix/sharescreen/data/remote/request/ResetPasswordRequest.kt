/*
 * Holds mobile, code and pwd strings; copy() can replace one field and keep the others.
 */
package com.syvolix.sharescreen.data.remote.request

data class ResetPasswordRequest(
    val mobile: String,
    val code: String,
    val pwd: String
)
