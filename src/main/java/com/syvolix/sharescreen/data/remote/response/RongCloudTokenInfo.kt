/*
 * Carries a RongCloud token with the user's id and avatar, plus a mobile that may be absent.
 */
package com.syvolix.sharescreen.data.remote.response

data class RongCloudTokenInfo(val token: String,val id: String,val avatar: String,val mobile: String?)
