/*
 * Fills the Room feedback table from the paged feedback API, so Paging can read the list from the
 * database. load turns each Paging load type into a page number and fetches that page. In one
 * transaction it clears the table on refresh and inserts the converted rows. toEntity stores each
 * item's image list as a Gson JSON string.
 */
package com.syvolix.sharescreen.data.remote

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.google.gson.Gson
import com.syvolix.sharescreen.core.database.AppDatabase
import com.syvolix.sharescreen.core.database.local.FeedbackDao
import com.syvolix.sharescreen.data.remote.response.FeedbackItemDto
import com.syvolix.sharescreen.data.remote.response.FeedbackItemEntity

@OptIn(ExperimentalPagingApi::class)
class FeedbackRemoteMediator(
    private val apiService: FeedbackApiService,
    private val database: AppDatabase,
    private val gson: Gson
) : RemoteMediator<Int, FeedbackItemEntity>() {

    private val feedbackDao: FeedbackDao = database.feedbackDao()

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, FeedbackItemEntity>
    ): MediatorResult {
        return try {
            val page = when (loadType) {
                LoadType.REFRESH -> 1
                // Refresh always starts at page 1, so nothing can lie before it, and reporting the
                // end stops upward loads.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    // 估算当前页码 = 已加载总数 / 每页数量 + 1
                    var count = 0
                    // With pageSize 20 and two loaded pages of 20 each, count is 40 and the next
                    // request is page 3. The estimate holds only while every earlier page was
                    // full.
                    state.pages.forEach { count += it.data.size }
                    (count / state.config.pageSize) + 1
                }
            }

            val response = apiService.getFeedbackList(page, state.config.pageSize)
            val body = response.body()

            // Success needs an HTTP 2xx, a non-null body and business code 0. Anything else
            // becomes an error result.
            if (response.isSuccessful && body != null && body.code == 0) {
                val dataDto = body.data!!
                // A page shorter than pageSize (or empty) is the last one, so the partial last page
                // is not requested again.
                val isEndReached = dataDto.list.size < state.config.pageSize

                // Clearing and inserting share one transaction, so readers never see the table
                // empty between them.
                database.withTransaction {
                    if (loadType == LoadType.REFRESH) {
                        // 刷新时清空本地数据
                        feedbackDao.clearAll()
                    }

                    // 转换并存入数据库
                    val entities = dataDto.list.map { it.toEntity(gson) }
                    feedbackDao.insertAll(entities)
                }
                MediatorResult.Success(endOfPaginationReached = isEndReached)
            } else {
                MediatorResult.Error(Exception("API Error or Business Error"))
            }
        } catch (e: Exception) {
            // Network and parsing exceptions become an error result instead of propagating to
            // Paging.
            MediatorResult.Error(e)
        }
    }
}

// 扩展函数：将 DTO 转换为 Entity，用于 RemoteMediator 存入数据库
fun FeedbackItemDto.toEntity(gson: Gson): FeedbackItemEntity = FeedbackItemEntity(
    id = id,
    type = type,
    content = content,
    status = status,
    imagesJson = gson.toJson(imgs), // 序列化为 JSON 字符串
    statusNote = statusNote,
    createdAt = createdAt,
    operatedAt = operatedAt,
    statusName = statusName,
    typeName = typeName
)
