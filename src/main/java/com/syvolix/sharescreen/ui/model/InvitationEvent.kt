/*
 * Carries a sender user id and a room id as strings.
 */
package com.syvolix.sharescreen.ui.model

data class InvitationEvent(
    val fromUserId: String,
    val roomId: String, // 房间号
)
