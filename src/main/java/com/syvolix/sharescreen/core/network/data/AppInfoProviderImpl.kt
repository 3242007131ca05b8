/*
 * Supplies app and device identity values through IAppInfoProvider from three sources: the user
 * preferences repository for the token, Build constants, and the PackageManager entry for this
 * app's own package. Only the token read suspends, because it goes through the repository. The
 * package lookups fall back to fixed defaults when they fail, so no method here returns null.
 */
package com.syvolix.sharescreen.core.network.data

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.syvolix.sharescreen.core.common.IAppInfoProvider
import com.syvolix.sharescreen.data.UserPreferencesRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppInfoProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userPrefsRepository: UserPreferencesRepository
) : IAppInfoProvider {

    override suspend fun getToken(): String {
        // An absent stored token becomes an empty string rather than null.
        return userPrefsRepository.getUserToken() ?: ""
    }

    override fun getDeviceId(): String {
        return Build.MODEL
    }

    override fun getChannelId(): String {
        return "101"
    }

    override fun getAppVersionName(): String {
        try {
            // versionName may be null, so a missing name and a failed lookup both give "Unknown".
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "Unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return "Unknown"
    }

    override fun getAppVersionCode(): String {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 the long version code is read; older releases only offer the int
            // versionCode, which is marked deprecated.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached only when getPackageInfo throws NameNotFoundException.
        return "0"
    }

    override fun getShopName(): String {
        return Build.MANUFACTURER
    }
}
