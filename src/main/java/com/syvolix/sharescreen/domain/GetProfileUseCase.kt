/*
 * Refreshes the user profile, then returns the repository's profile stream wrapped in a success
 * Result.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.database.local.UserProfileEntity
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.model.UserProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetProfileUseCase @Inject constructor(
    private val repository: UserProfileRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, Flow<UserProfileEntity?>>() {

    /**
     * The refresh is awaited before anything is emitted. If it throws, the exception leaves the
     * flow and no Result is produced.
     */
    override fun execute(parameters: Unit): Flow<Result<Flow<UserProfileEntity?>>> = flow {
        // 1. 首先触发一次用户资料刷新，其返回值不被使用。
        repository.refreshUserProfile()

        // 2. 刷新完成后，返回仓库提供的用户资料数据流。
        emit(Result.success(repository.getUserProfileFlow()))
    }
}
