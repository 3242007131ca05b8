/*
 * Gson request body that sends a device ID and verify code under snake_case JSON keys.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class ConnectByCodeRequest(
    @SerializedName("device_id") 
    val deviceId: String,
    
    @SerializedName("verify_code") 
    val verifyCode: String
)
