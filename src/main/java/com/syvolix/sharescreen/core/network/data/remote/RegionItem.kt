/*
 * One region entry from test/api_data; isLeafNode is read from the JSON key isLeaf.
 */
package com.syvolix.sharescreen.core.network.data.remote

import com.google.gson.annotations.SerializedName

data class RegionItem(
    val id: Int,
    val name: String,
    val type: Int,
    val value: Int,
    val label: String,
    @SerializedName("isLeaf") val isLeafNode: Boolean
)
