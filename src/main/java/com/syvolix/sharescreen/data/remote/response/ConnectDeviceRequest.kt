/*
 * Gson request body carrying one QR code string under qr_code.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class ConnectDeviceRequest(
    @SerializedName("qr_code") 
    val qrCode: String
)
