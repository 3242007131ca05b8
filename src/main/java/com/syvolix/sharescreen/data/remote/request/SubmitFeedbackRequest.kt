/*
 * Carries an integer type, text content and an image list that Gson names imgs in JSON.
 */
package com.syvolix.sharescreen.data.remote.request

import com.google.gson.annotations.SerializedName

data class SubmitFeedbackRequest(
    val type: Int,
    val content: String,
    @SerializedName("imgs")
    val images: List<String>
)
