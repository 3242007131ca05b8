/*
 * One row of the user_profile table. Room stores isVip as INTEGER 0 or 1, and hbUrl is the only
 * nullable column, added by the version 5 migration.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 用户信息表
 */
@Entity(
    tableName = "user_profile"
)
data class UserProfileEntity(
    @PrimaryKey val id: Int,
    val nickname: String,
    val avatar: String,
    val isVip: Boolean, // true: 会员, false: 非会员
    val vipName: String,
    val vipExpireDate: String,
    val ryUid: String,
    val jwwmUrl: String,
    val hbUrl: String?
)
