/*
 * Retrofit endpoints, resolved against the injected base URL, that wrap the app config and the
 * region list in BaseResponse. Response keeps the HTTP status available before the body is
 * unwrapped.
 */
package com.syvolix.sharescreen.core.network.data.remote

import com.syvolix.sharescreen.core.model.base.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

interface ConfigApiService {
    @POST("open_app")
    suspend fun openApp(): Response<BaseResponse<AppConfigDto>>

    @GET("test/api_data")
    suspend fun getRegions(): Response<BaseResponse<List<RegionItem>>>
}
