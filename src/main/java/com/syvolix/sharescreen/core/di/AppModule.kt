/*
 * Wires the singleton graph: it binds the app-info provider interface to its implementation and
 * builds the Retrofit service proxies and the user DAO. Each service is created from a Retrofit
 * chosen by qualifier, so moving a service to the other client only means changing its qualifier
 * annotation. The DAO is taken from whatever AppDatabase the graph supplies, so every DAO consumer
 * depends on that database binding.
 */
package com.syvolix.sharescreen.core.di

import com.syvolix.sharescreen.core.common.IAppInfoProvider
import com.syvolix.sharescreen.core.database.AppDatabase
import com.syvolix.sharescreen.core.database.local.UserDao
import com.syvolix.sharescreen.core.network.EncryptedHttpClient
import com.syvolix.sharescreen.core.network.UnencryptedHttpClient
import com.syvolix.sharescreen.core.network.data.AppInfoProviderImpl
import com.syvolix.sharescreen.core.network.data.remote.ConfigApiService
import com.syvolix.sharescreen.data.remote.AttachmentApiService
import com.syvolix.sharescreen.data.remote.AuthApiService
import com.syvolix.sharescreen.data.remote.DeviceApiService
import com.syvolix.sharescreen.data.remote.FeedbackApiService

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {

    /**
     * 绑定接口和实现类 (适用于抽象类函数)
     */
    @Binds
    @Singleton
    abstract fun bindAppInfoProvider(
        impl: AppInfoProviderImpl
    ): IAppInfoProvider

    companion object {
        /**
         * 提供 API 实例
         */
        @Provides
        @Singleton
        fun provideConfigApiService(@EncryptedHttpClient retrofit: Retrofit): ConfigApiService {
            // Config, Auth, Device and Feedback are created from the encrypted Retrofit, so they
            // share its base URL, client and converters; Attachment uses the unencrypted one.
            // Singleton scope keeps one generated proxy per service.
            return retrofit.create(ConfigApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideAuthApiService(@EncryptedHttpClient retrofit: Retrofit): AuthApiService {
            return retrofit.create(AuthApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideDeviceApiService(@EncryptedHttpClient retrofit: Retrofit): DeviceApiService {
            return retrofit.create(DeviceApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideUserDao(appDatabase: AppDatabase): UserDao {
            // Singleton scope means every consumer receives the same DAO instance instead of
            // asking the database for a new one on each injection.
            return appDatabase.userDao()
        }

        @Provides
        @Singleton
        fun provideFeedbackApiService(@EncryptedHttpClient retrofit: Retrofit): FeedbackApiService {
            return retrofit.create(FeedbackApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideAttachmentApiService(@UnencryptedHttpClient retrofit: Retrofit): AttachmentApiService {
            // The qualifier is required because an unqualified Retrofit parameter would match
            // neither of the two qualified Retrofit bindings.
            return retrofit.create(AttachmentApiService::class.java)
        }
    }
}
