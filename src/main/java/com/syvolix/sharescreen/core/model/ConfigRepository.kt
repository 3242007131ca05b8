/*
 * Singleton repository that passes two remote calls on ConfigApiService to
 * safeApiCallForBaseResponse, so callers get an ApiResponse (Success or Error) rather than the raw
 * service result.
 */
package com.syvolix.sharescreen.core.model

import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.data.remote.AppConfigDto
import com.syvolix.sharescreen.core.network.data.remote.ConfigApiService
import com.syvolix.sharescreen.core.network.data.remote.RegionItem
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 应用配置数据仓库实现
 */
@Singleton
class ConfigRepository @Inject constructor(
    private val apiService: ConfigApiService
) {
    /**
     * 从网络获取应用配置信息
     * @return ApiResponse<AppConfigDto>
     */
    suspend fun getAppConfigFromNetwork(): ApiResponse<AppConfigDto> {
        // The service call is passed as a suspend lambda, so the helper decides how its result
        // becomes an ApiResponse.
        return safeApiCallForBaseResponse {
            apiService.openApp()
        }
    }

    /**
     * 从网络获取区域列表
     * @return ApiResponse<List<RegionItem>>
     */
    suspend fun getRegionsFromNetwork(): ApiResponse<List<RegionItem>> {
        // Same wrapping as the config call; the region list becomes Success.data.
        return safeApiCallForBaseResponse {
            apiService.getRegions()
        }
    }
}
