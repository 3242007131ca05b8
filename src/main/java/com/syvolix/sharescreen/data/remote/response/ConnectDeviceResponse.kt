/*
 * Gson model that maps the JSON keys ry_uid and room_id onto camelCase properties.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class ConnectDeviceResponse(
    @SerializedName("ry_uid") val ryUid: String,
    @SerializedName("room_id") val roomId: String
)
