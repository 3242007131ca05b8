/*
 * Builds the paged stream of feedback items for the list screen. The pager reads pages only from
 * the local database, and a remote mediator, given the API service, database and Gson, fills that
 * database from the feedback API.
 */
package com.syvolix.sharescreen.model

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.Gson
import com.syvolix.sharescreen.core.database.AppDatabase
import com.syvolix.sharescreen.data.remote.FeedbackApiService
import com.syvolix.sharescreen.data.remote.FeedbackRemoteMediator
import com.syvolix.sharescreen.data.remote.response.FeedbackItemEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * 反馈列表仓库类
 */
@Singleton
class FeedbackListRepository @Inject constructor(
    private val apiService: FeedbackApiService,
    private val database: AppDatabase,
    private val gson: Gson
) {
    
    /**
     * 获取反馈列表分页数据流
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getFeedbackPager(): Flow<PagingData<FeedbackItemEntity>> {
        // Each call creates a new Pager with pages of 10 and no placeholders. The factory returns
        // a fresh DAO paging source every time, because a paging source cannot be reused after it
        // is invalidated.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false
            ),
            remoteMediator = FeedbackRemoteMediator(apiService, database, gson),
            pagingSourceFactory = { database.feedbackDao().pagingSource() }
        ).flow
    }
}
