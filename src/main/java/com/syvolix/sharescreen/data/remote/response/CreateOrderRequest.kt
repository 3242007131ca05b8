/*
 * Gson request body in which id keeps its name and payType serializes as pay_type.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class CreateOrderRequest(val id:Int,
                              @SerializedName("pay_type") val payType:Int)
