package com.syvolix.sharescreen.data.remote

import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.data.remote.request.UpdateDeviceNoteRequest
import com.syvolix.sharescreen.data.remote.response.ConnectByCodeRequest
import com.syvolix.sharescreen.data.remote.response.ConnectDeviceRequest
import com.syvolix.sharescreen.data.remote.response.ConnectDeviceResponse
import com.syvolix.sharescreen.data.remote.response.ConnectHistoryDeviceRequest
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryResponseDto
import com.syvolix.sharescreen.data.remote.response.DeviceInfoResponseDto
import com.syvolix.sharescreen.data.remote.response.GetDeviceInfoRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 设备管理相关的 API 接口
 */
interface DeviceApiService {
    /**
     * 获取设备信息
     * @param request 获取设备信息请求
     */
    @POST("device/get_info")
    suspend fun getDeviceInfo(
        @Body request: GetDeviceInfoRequest
    ): Response<BaseResponse<DeviceInfoResponseDto>>

    /**
     * 添加或修改设备备注
     * @param request 更新设备备注请求
     */
    @POST("device/history/node")
    suspend fun updateDeviceNote(
        @Body request: UpdateDeviceNoteRequest
    ): Response<BaseResponse<Any>>

    /**
     * 历史连接
     */
    @GET("device/history/list")
    suspend fun getDeviceHistory(
        @QueryMap params: Map<String, String>
    ): Response<BaseResponse<DeviceHistoryResponseDto>>

    /**
     * 连接
     */
    @POST("device/qrcode/connect")
    suspend fun connectDevice(
        @Body request: ConnectDeviceRequest
    ): Response<BaseResponse<ConnectDeviceResponse>>

    /**
     * 删除历史连接
     * 文档说明: 删除设备的历史连接的记录
     */
    @DELETE("device/history/del")
    suspend fun deleteDeviceHistory(
        @Query("id") historyId: String
    ): Response<BaseResponse<Any>>

    /**
     * 通过编码连接设备
     * @param request 通过编码连接设备请求
     */
    @POST("device/code/connect")
    suspend fun connectDeviceByCode(
        @Body request: ConnectByCodeRequest
    ): Response<BaseResponse<ConnectDeviceResponse>>

    /**
     * 历史连接连接设备
     * @param request 历史连接连接设备请求
     */
    @POST("device/history/connect")
    suspend fun connectHistoryDevice(
        @Body request: ConnectHistoryDeviceRequest
    ): Response<BaseResponse<ConnectDeviceResponse>>
}
