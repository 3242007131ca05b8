/*
 * Describes one purchasable VIP plan; price stays the String it arrives as, and tag may be null.
 */
package com.syvolix.sharescreen.data.remote.response

data class VipPlanItem(
    val id: Int,
    val name: String,
    val price: String,
    val tag: String?,
    val note: String
)
