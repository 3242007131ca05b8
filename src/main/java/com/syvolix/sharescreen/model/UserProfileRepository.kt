/*
 * Keeps a local copy of the user profile, exposed as a DAO flow, and refreshes it from the auth
 * API on demand. A successful refresh converts the server DTO into an entity and writes it.
 * Clearing removes the stored profile.
 */
package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.core.database.local.UserInfoDto
import com.syvolix.sharescreen.core.database.local.UserProfileDao
import com.syvolix.sharescreen.core.database.local.UserProfileEntity
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.AuthApiService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * 用户信息仓库类
 * 负责处理用户相关信息获取，并提供 Flow 以便监听变化
 */
@Singleton
class UserProfileRepository @Inject constructor(
    private val apiService: AuthApiService,
    private val dao: UserProfileDao
) {
    // 提供用户信息 Flow
    fun getUserProfileFlow(): Flow<UserProfileEntity?> = dao.observeUserProfile()

    /**
     * 刷新用户信息
     * 从服务器获取最新的用户信息并保存到数据库
     *
     * @return ApiResponse 告知调用方结果
     */
    suspend fun refreshUserProfile(): ApiResponse<UserInfoDto> {
        val result = safeApiCallForBaseResponse {
            apiService.getUserInfo()
        }

        // Only a Success result is saved. Any other response is returned as-is, so the profile
        // saved earlier stays in place.
        if (result is ApiResponse.Success) {
            val userDto = result.data
            val entity = userDto.toEntity()
            dao.insertOrUpdate(entity)
        }
        return result
    }
    
    /**
     * 清除用户信息
     * 在用户登出时调用
     */
    suspend fun clearUserProfile() {
        dao.clear()
    }
}
/**
 * Copies the fields one to one. isVip arrives as an integer and becomes true only when it equals
 * 1, so 0 or 2 both map to false.
 */
private fun UserInfoDto.toEntity(): UserProfileEntity {
    return UserProfileEntity(
        id = this.id,
        nickname = this.nickname,
        avatar = this.avatar,
        isVip = this.isVip == 1,
        vipName = this.vipName,
        vipExpireDate = this.vipExpireDate,
        ryUid = this.ryUid,
        jwwmUrl = this.jwwmUrl,
        hbUrl = this.hbUrl
    )
}
