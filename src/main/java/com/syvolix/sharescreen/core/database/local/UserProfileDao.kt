package com.syvolix.sharescreen.core.database.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * 用户信息访问接口
 */
@Dao
interface UserProfileDao {

    /**
     * 查询已登录用户信息（Flow，实时更新）
     */
    @Query("SELECT * FROM user_profile LIMIT 1")
    fun observeUserProfile(): Flow<UserProfileEntity?>

    /**
     * 插入或更新用户信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(userProfile: UserProfileEntity)

    /**
     * 清空用户信息
     */
    @Query("DELETE FROM user_profile")
    suspend fun clear()
}
