package com.syvolix.sharescreen.core.database.local

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.syvolix.sharescreen.data.remote.response.FeedbackItemEntity

/**
 * 反馈历史记录访问接口
 */
@Dao
interface FeedbackDao {

    /**
     * 使用PagingSource实现分页查询
     */
    @Query("SELECT * FROM feedback_history ORDER BY createdAt DESC")
    fun pagingSource(): PagingSource<Int, FeedbackItemEntity>

    /**
     * 插入或更新反馈历史记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(feedbackItems: List<FeedbackItemEntity>)

    /**
     * 清空所有历史
     */
    @Query("DELETE FROM feedback_history")
    suspend fun clearAll()
}
