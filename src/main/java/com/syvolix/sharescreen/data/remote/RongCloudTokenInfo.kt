/*
 * Holds a token together with the id, avatar and mobile strings that accompany it.
 */
package com.syvolix.sharescreen.data.remote

data class RongCloudTokenInfo(
    val token: String,
    val id: String,
    val avatar: String,
    val mobile: String
)
