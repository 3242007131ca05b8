/*
 * Runs FeedbackRemoteMediator under Robolectric against an in-memory Room database and a fake
 * FeedbackApiService. The fake serves 25 items page by page and records each page number it is
 * asked for. The test sends one REFRESH and then two APPENDs, with states from loaded() holding 0,
 * 10 and 20 items. It expects pages 1, 2 and 3 in that order, and the end of pagination only on
 * the third load, whose page is short.
 */
package com.syvolix.sharescreen.data.remote

import android.app.Application
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.syvolix.sharescreen.core.database.AppDatabase
import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.data.remote.request.SubmitFeedbackRequest
import com.syvolix.sharescreen.data.remote.response.FeedbackItemDto
import com.syvolix.sharescreen.data.remote.response.FeedbackItemEntity
import com.syvolix.sharescreen.data.remote.response.FeedbackListResponseDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackRemoteMediatorTest {

    /** 25 feedback items on the server, served page by page. */
    private val requested = mutableListOf<Int>()
    private val api = object : FeedbackApiService {
        override suspend fun getFeedbackList(page: Int, limit: Int, status: String): Response<BaseResponse<FeedbackListResponseDto>> {
            requested += page
            // Slices the fixed 1..25 range; with limit 10, page 1 gives 1–10, page 2 gives 11–20
            // and page 3 only 21–25.
            val items = (1..25).drop((page - 1) * limit).take(limit)
                .map { FeedbackItemDto(it, 1, "c$it", 0, listOf("u$it"), "", "2024-01-${it}", null, "s", "t") }
            return Response.success(BaseResponse(0, "ok", FeedbackListResponseDto(25, items)))
        }

        // The mediator is never asked to submit here, so any call fails the test.
        override suspend fun submitFeedback(request: SubmitFeedbackRequest) = throw UnsupportedOperationException()
    }

    /**
     * One page of count blank entities, no anchor position and page size 10; only the count
     * changes between the three loads.
     */
    private fun loaded(count: Int) = PagingState<Int, FeedbackItemEntity>(
        listOf(PagingSource.LoadResult.Page(List(count) { FeedbackItemEntity(it, 1, "", 0, "[]", "", "", null, "", "") }, null, null)),
        null, PagingConfig(pageSize = 10), 0
    )

    @Test
    fun appendsUntilThePartialLastPage() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric runs the test on the main thread, where Room refuses queries unless they are
        // allowed.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val mediator = FeedbackRemoteMediator(api, db, Gson())

        // The cast throws if the mediator answers with an Error, which fails the test at that
        // load.
        val first = mediator.load(LoadType.REFRESH, loaded(0)) as RemoteMediator.MediatorResult.Success
        val middle = mediator.load(LoadType.APPEND, loaded(10)) as RemoteMediator.MediatorResult.Success
        val last = mediator.load(LoadType.APPEND, loaded(20)) as RemoteMediator.MediatorResult.Success

        assertEquals(listOf(1, 2, 3), requested)
        assertEquals(listOf(false, false, true), listOf(first, middle, last).map { it.endOfPaginationReached })
        db.close()
    }
}
