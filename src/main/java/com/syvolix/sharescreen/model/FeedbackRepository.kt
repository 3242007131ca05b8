/*
 * Submits user feedback to the server in one suspend call, wrapped so the outcome is returned as
 * an ApiResponse.
 */
package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.FeedbackApiService
import com.syvolix.sharescreen.data.remote.request.SubmitFeedbackRequest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeedbackRepository @Inject constructor(
    private val apiService: FeedbackApiService
){
    /**
     * 提交反馈
     */
    suspend fun submitFeedback(request: SubmitFeedbackRequest): ApiResponse<Any> {
        // The wrapped result goes back to the caller unchanged, and nothing is stored locally.
        return safeApiCallForBaseResponse {
            apiService.submitFeedback(request)
        }
    }

}
