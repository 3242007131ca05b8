/*
 * Declares Retrofit endpoints for reading feedback page by page and for submitting new feedback.
 * FeedbackRemoteMediator requests pages starting from 1.
 */
package com.syvolix.sharescreen.data.remote

import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.data.remote.request.SubmitFeedbackRequest
import com.syvolix.sharescreen.data.remote.response.FeedbackListResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedbackApiService {

    /**
     * status defaults to "all" when callers pass only page and limit, as the mediator does.
     */
    @GET("guest_book_list")
    suspend fun getFeedbackList(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("status") status: String = "all"
    ): Response<BaseResponse<FeedbackListResponseDto>>

    @POST("guest_book_add")
    suspend fun submitFeedback(
        @Body request: SubmitFeedbackRequest
    ): Response<BaseResponse<Any>>
}
