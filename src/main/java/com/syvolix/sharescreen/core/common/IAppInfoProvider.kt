package com.syvolix.sharescreen.core.common

/**
 * Supplies app and device identity. getToken suspends and gives an empty string when signed out.
 */
interface IAppInfoProvider {
    fun getAppVersionName(): String
    fun getAppVersionCode(): String
    fun getDeviceId(): String
    fun getShopName(): String
    fun getChannelId():String
    // suspend 方法
    suspend fun getToken(): String
}
