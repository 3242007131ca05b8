/*
 * Exposes one device record as a reactive stream. When collected, execute asks the repository for
 * the stream keyed by the given string ID and emits it once, wrapped in a success Result.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity
import com.syvolix.sharescreen.model.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 按 ID 获取单个设备的 UseCase (响应式)
 *
 * 返回仓库提供的该设备数据流。
 */
class GetDeviceByIdUseCase @Inject constructor(
    private val repository: DeviceRepository
) : FlowUseCase<String, Flow<DeviceHistoryEntity?>>() {

    override fun execute(parameters: String): Flow<Result<Flow<DeviceHistoryEntity?>>> = flow {
        val deviceStream = repository.getDeviceByIdStream(parameters)
        // Success only means the stream was obtained. Each value the inner stream later carries
        // may still be null.
        emit(Result.success(deviceStream))
    }
}
