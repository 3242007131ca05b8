/*
 * Wraps one token string, which Gson serializes under the JSON key um_token.
 */
package com.syvolix.sharescreen.data.remote

import com.google.gson.annotations.SerializedName

data class OneClickLoginRequest(
    @SerializedName("um_token")
    val umToken: String
)
