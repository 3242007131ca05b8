package com.syvolix.sharescreen.core.common

/**
 * Supplies app and device identity. getToken suspends and may return null.
 */
interface IAppInfoProvider {
    val appVersionName: String
    val appVersionCode: String
    val deviceId: String
    val shopName: String
    val channelId:String
    // suspend 方法
    suspend fun getToken(): String?
}
