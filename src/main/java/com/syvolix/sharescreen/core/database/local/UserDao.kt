/*
 * Room DAO for the users table: one method watches a single user by id, the other writes a user,
 * replacing any row with the same id.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    /**
     * The Flow emits null while no row has this id, and emits again whenever the users table
     * changes.
     */
    @Query("SELECT * FROM users WHERE id = :userId")
    fun observeUser(userId: Int): Flow<UserEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: UserEntity)
}
