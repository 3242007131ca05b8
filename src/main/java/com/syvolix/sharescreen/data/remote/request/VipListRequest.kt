/*
 * Request body that carries a single integer type for the VIP list.
 */
package com.syvolix.sharescreen.data.remote.request

data class VipListRequest (
    val type: Int
)
