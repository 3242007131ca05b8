/*
 * Stores the signed-in user's login fields and privacy consent in one Preferences DataStore and
 * exposes them as flows plus suspend read and write calls. saveUserLoginInfo writes the login
 * keys, clearUserLoginInfo removes them, and the flows re-emit after each edit. Privacy consent
 * sits in the same store but is separate from login state.
 */
package com.syvolix.sharescreen.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * A top-level delegate gives every Context one shared DataStore instance for this file name, which
 * DataStore requires.
 */
private val Context.dataStore by preferencesDataStore(name = "user_preferences")

@Singleton
class UserPreferencesRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private object Keys {
        val USER_TOKEN = stringPreferencesKey("user_token")
        val USER_ID = stringPreferencesKey("user_id")
        val USER_NAME = stringPreferencesKey("user_name")
        val USER_AVATAR = stringPreferencesKey("user_avatar")
        val RONGYUN_TOKEN = stringPreferencesKey("ry_token")

        // 定义用户隐私协议的Key
        val HAS_AGREED_TO_PRIVACY = booleanPreferencesKey("has_agreed_to_privacy")
    }

    // Emits the stored user id, or null before login or after clearing; it re-emits on every edit,
    // even when the id is unchanged.
    val selfRongCloudIdFlow: Flow<String?> = context.dataStore.data.map { prefs ->
        prefs[Keys.USER_ID]
    }

    val userTokenFlow: Flow<String?> = context.dataStore.data.map { prefs ->
        prefs[Keys.USER_TOKEN]
    }

    val rongCloudTokenFlow: Flow<String?> = context.dataStore.data.map { prefs ->
        prefs[Keys.RONGYUN_TOKEN]
    }

    /**
     * 一个 Flow 来监听用户是否已同意隐私协议。
     * 使用 distinctUntilChanged 确保只有在值真正改变时才会向下游发射。
     */
    val hasAgreedToPrivacyFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[Keys.HAS_AGREED_TO_PRIVACY] ?: false // 如果从未设置过，默认为 false
        }
        .distinctUntilChanged()

    suspend fun saveUserLoginInfo(
        token: String,
        userId: String,
        userName: String,
        avatar: String,
        ryToken: String
    ) {
        // One edit writes all five keys in one transaction, so collectors never see a half-saved
        // login.
        context.dataStore.edit { prefs ->
            prefs[Keys.USER_TOKEN] = token
            prefs[Keys.USER_ID] = userId
            prefs[Keys.USER_NAME] = userName
            prefs[Keys.USER_AVATAR] = avatar
            prefs[Keys.RONGYUN_TOKEN] = ryToken
        }
    }

    /**
     * 将隐私协议的同意状态持久化到 DataStore。
     */
    suspend fun setHasAgreedToPrivacy() {
        // Only ever sets true; nothing here resets consent.
        context.dataStore.edit { prefs ->
            prefs[Keys.HAS_AGREED_TO_PRIVACY] = true
        }
    }

    /**
     * 从 DataStore 获取当前存储的用户 Token。
     * 这是一个挂起函数，因为它需要从磁盘读取数据。
     */
    suspend fun getUserToken(): String? {
        // first() reads the current snapshot once and stops collecting.
        return context.dataStore.data.first()[Keys.USER_TOKEN]
    }

    suspend fun clearUserLoginInfo() {
        // The consent key is left untouched, so clearing login keeps privacy consent.
        context.dataStore.edit { prefs ->
            prefs.remove(Keys.USER_TOKEN)
            prefs.remove(Keys.USER_ID)
            prefs.remove(Keys.USER_NAME)
            prefs.remove(Keys.USER_AVATAR)
            prefs.remove(Keys.RONGYUN_TOKEN)
        }
    }
}
