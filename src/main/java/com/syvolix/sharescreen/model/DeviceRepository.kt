/*
 * Wraps the device server API and a local device history table behind one repository. Every
 * suspend call builds a request and returns the ApiResponse from safeApiCallForBaseResponse to the
 * caller. History reads come from DAO flows, so screens show the local table rather than live
 * server data. Refresh, note update and delete write to that table only after the server answers
 * with Success, so a failed call leaves the cached rows unchanged. The connect calls, by QR code,
 * by device id with a verify code, or by history id, only use the network.
 */
package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.core.database.local.DeviceHistoryDao
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.DeviceApiService
import com.syvolix.sharescreen.data.remote.request.UpdateDeviceNoteRequest
import com.syvolix.sharescreen.data.remote.response.ConnectByCodeRequest
import com.syvolix.sharescreen.data.remote.response.ConnectDeviceRequest
import com.syvolix.sharescreen.data.remote.response.ConnectDeviceResponse
import com.syvolix.sharescreen.data.remote.response.ConnectHistoryDeviceRequest
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryResponseDto
import com.syvolix.sharescreen.data.remote.response.DeviceInfoResponseDto
import com.syvolix.sharescreen.data.remote.response.DeviceItemDto
import com.syvolix.sharescreen.data.remote.response.GetDeviceInfoRequest

import kotlinx.coroutines.flow.Flow

import javax.inject.Inject
import javax.inject.Singleton

@Singleton // 标记为单例
class DeviceRepository @Inject constructor(
    private val apiService: DeviceApiService, // 注入 API 服务
    private val dao: DeviceHistoryDao // 注入 本地 DAO
) {

    /**
     * 获取设备信息，并使用统一的安全调用函数处理错误。
     */
    suspend fun getDeviceInfo(refreshStrategy: Int): ApiResponse<DeviceInfoResponseDto> {
        val request = GetDeviceInfoRequest( refreshStrategy = refreshStrategy)
        return safeApiCallForBaseResponse {
            apiService.getDeviceInfo(request)
        }
    }

    /**
     * 获取设备历史的响应流。
     */
    fun getDeviceHistoryStream(): Flow<List<DeviceHistoryEntity>> {
        // No server call happens here; the rows come from whatever refreshDeviceHistory,
        // updateDeviceNote and deleteDeviceHistory last wrote to the table.
        return dao.observeDeviceHistory()
    }

    /** 刷新设备历史，从服务器获取最新数据并存入本地数据库 */
    suspend fun refreshDeviceHistory(page: Int, limit: Int): ApiResponse<DeviceHistoryResponseDto> {
        // Both values are sent as strings, so page 2 with limit 20 becomes page "2" and limit
        // "20".
        val params = mapOf("page" to page.toString(), "limit" to limit.toString())
        // 使用统一的安全调用函数
        val response = safeApiCallForBaseResponse {
            apiService.getDeviceHistory(params)
        }

        // 如果 API 调用成功，则处理并缓存数据
        if (response is ApiResponse.Success) {
            // 优化：如果不是第一页，就不需要清空数据了
            if (page == 1) {
                // 在插入新数据前，先清空旧的缓存数据
                dao.clearAll()
            }
            // 转换 DTO 为 Entity 并存入数据库
            val entities = response.data.list.map { it.toEntity() }
            // On page 1 the table is cleared first, so it holds only the new first page. Later
            // pages are added on top of it without clearing. A successful page 1 with an empty
            // list leaves the table empty.
            dao.insertAll(entities)
        }
        // The response is returned whether or not the cache changed, so a failure reaches the
        // caller while the cached list stays as it was.
        return response
    }
    /**
     * 连接设备
     * @param qrCode 二维码内容
     */
    suspend fun connectDevice(qrCode: String): ApiResponse<ConnectDeviceResponse> {
        val request = ConnectDeviceRequest(qrCode = qrCode)
        return safeApiCallForBaseResponse {
            apiService.connectDevice(request)
        }
    }

    /**
     * 订阅单个设备的历史记录。
     * @param deviceId 设备唯一ID
     * @return 返回该设备的 Flow
     */
    fun getDeviceByIdStream(deviceId: String): Flow<DeviceHistoryEntity?> {
        // The flow value is nullable, so callers must handle a device id that has no cached row.
        return dao.observeDeviceById(deviceId)
    }

    /**
     * 调用API修改远程设备备注，并在成功后更新本地数据库。
     * @return 返回 API 调用的结果
     */
    suspend fun updateDeviceNote(deviceId: String, newNote: String): ApiResponse<*> {
        // The local note changes only after Success. On failure, observers of getDeviceByIdStream
        // keep seeing the old note.
        val request = UpdateDeviceNoteRequest(id = deviceId, deviceNote = newNote)

        // 调用远程API
        val response = safeApiCallForBaseResponse {
            apiService.updateDeviceNote(request)
        }

        // 如果API调用成功，则更新本地数据库
        if (response is ApiResponse.Success) {
            // API成功后，再更新本地数据库
            dao.updateNote(deviceId, newNote)
        }

        // 返回API的响应结果
        return response
    }

    /**
     * 删除设备历史。
     * @param deviceId 要删除的设备ID
     * @return 返回删除操作的结果
     */
    suspend fun deleteDeviceHistory(deviceId: String): ApiResponse<*> {
        // 从API删除数据
        val response = safeApiCallForBaseResponse {
            // The same deviceId is used for the server call and for the later local deleteById.
            // The two must name the same record.
            apiService.deleteDeviceHistory(deviceId)
        }

        // 服务器删除成功后，再更新本地数据库
        if (response is ApiResponse.Success) {

            // 从本地数据库删除
            dao.deleteById(deviceId)
        }

        // 返回API的响应结果
        return response
    }

    /**
     * 根据设备号和验证码请求连接。
     * @param deviceId 设备号。
     * @param verifyCode 验证码。
     * @return 返回操作结果。
     */
    suspend fun connectDeviceByCode(deviceId: String, verifyCode:String): ApiResponse<ConnectDeviceResponse> {
        val request = ConnectByCodeRequest(deviceId = deviceId, verifyCode = verifyCode)
        return safeApiCallForBaseResponse {
            // The result is passed through unchanged, and nothing is written to the local table.
            apiService.connectDeviceByCode(request)
        }
    }

    /**
     * 连接远程设备
     * @param historyId 设备id
     */
    suspend fun connectHistoryDevice(historyId: String): ApiResponse<ConnectDeviceResponse> {
        val request = ConnectHistoryDeviceRequest(id = historyId)
        return safeApiCallForBaseResponse {
            // As with the other connect calls, the cache is not touched. A connection made here
            // does not refresh the history list.
            apiService.connectHistoryDevice(request)
        }
    }

}

/**
 * DeviceItemDto 转 DeviceHistoryEntity 的扩展函数
 */
private fun DeviceItemDto.toEntity(): DeviceHistoryEntity {
    // Each cached row is built from only these four DTO fields.
    return DeviceHistoryEntity(
        id = this.id,
        deviceId = this.deviceId,
        deviceNote = this.deviceNote,
        deviceName = this.deviceName
    )
}
