/*
 * One row of the users table, keyed by id, holding name and email.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "users"
)
data class UserEntity(
    @PrimaryKey val id: Int,
    val name: String,
    val email: String
)
