/*
 * Fetches the app configuration from the network and keeps it on disk as one JSON string in a
 * preferences DataStore of its own. fetchAndSaveConfig writes only successful results. configFlow
 * and appConfigFlow both read that key back and decode it with Gson. Every successful save
 * therefore makes both flows emit the new object, which AppConfigManager picks up through
 * appConfigFlow.
 */
package com.syvolix.sharescreen.data.remote.response

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.data.remote.AppConfigDto
import com.syvolix.sharescreen.core.network.data.remote.ConfigApiService
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

// 定义一个与应用其他部分隔离的 DataStore 实例
private val Context.configDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_config")

@Singleton
class ConfigRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiService: ConfigApiService,
    private val gson: Gson // 注入 Gson 实例用于序列化和反序列化
) {

    // One key holds the whole config, so each save replaces the earlier object completely instead
    // of merging fields.
    private object Keys {
        // 使用唯一的键来存储整个配置对象的JSON字符串
        val APP_CONFIG = stringPreferencesKey("app_config_json")
    }

    /**
     * 请求配置接口并将返回的数据缓存到磁盘。
     */
    suspend fun fetchAndSaveConfig(): ApiResponse<AppConfigDto> {
        // The result is checked below, and only the Success case reaches the cache write.
        val responseResult = safeApiCallForBaseResponse { apiService.openApp() }

        // 只有在请求成功时才更新缓存
        if (responseResult is ApiResponse.Success) {
            // 将 data 对象序列化为 JSON 字符串
            val configJson = gson.toJson(responseResult.data)

            // 将 JSON 字符串保存到 DataStore
            context.configDataStore.edit { settings ->
                settings[Keys.APP_CONFIG] = configJson
            }
        }

        // The caller gets the same result whether or not anything was saved. On success the
        // function only returns after the DataStore edit finishes, so a later getConfig sees the
        // new value.
        return responseResult
    }

    /**
     * 创建一个可观察的流，用于获取配置数据。
     */
    val configFlow: Flow<AppConfigDto?> = context.configDataStore.data
        .map { preferences ->
            // 从 DataStore 读取 JSON 字符串
            val configJson = preferences[Keys.APP_CONFIG]

            // 如果 JSON 字符串存在，就将其反序列化为 AppConfigDto 对象
            if (configJson != null) {
                // Decoding runs again on every emission of the store's data.
                gson.fromJson(configJson, AppConfigDto::class.java)
            } else {
                // No saved key yet, as before any successful fetch, gives null.
                null
            }
        }

    /**
     * 辅助方法，用于在需要时直接获取当前配置的快照。
     */
    suspend fun getConfig(): AppConfigDto? = configFlow.firstOrNull()

    /**
     * 提供一个公共流，用于暴露本地存储的 AppConfigDto。
     * 这个流可以被应用中的任何其他组件收集，以响应配置的变化。
     */
    val appConfigFlow: Flow<AppConfigDto?> = context.configDataStore.data
        .map { preferences ->
            val configJson = preferences[Keys.APP_CONFIG]
            if (configJson != null) {
                // This decodes the same way as configFlow. The two are separate flows, so each
                // collector runs its own map and decode.
                gson.fromJson(configJson, AppConfigDto::class.java)
            } else {
                // This null becomes AppConfigManager's state, the same as its initial value.
                null
            }
        }
}
