package com.syvolix.sharescreen.core.di

import com.syvolix.sharescreen.core.common.IAppInfoProvider
import com.syvolix.sharescreen.core.database.AppDatabase
import com.syvolix.sharescreen.core.database.local.UserDao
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

    /**
     * Companion members act as static provisions, so Dagger needs no module instance to call them.
     */
    companion object {
        /**
         * 提供 API 实例
         */
        @Provides
        @Singleton
        fun provideConfigApiService(retrofit: Retrofit): ConfigApiService {
            // All API services are created from this one Retrofit, so they share its base URL,
            // client and converters. Singleton scope keeps one generated proxy per service.
            return retrofit.create(ConfigApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideAuthApiService(retrofit: Retrofit): AuthApiService {
            return retrofit.create(AuthApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideDeviceApiService(retrofit: Retrofit): DeviceApiService {
            return retrofit.create(DeviceApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideUserDao(appDatabase: AppDatabase): UserDao {
            // Scoped so every consumer shares one DAO object.
            return appDatabase.userDao()
        }

        @Provides
        @Singleton
        fun provideFeedbackApiService(retrofit: Retrofit): FeedbackApiService {
            return retrofit.create(FeedbackApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideAttachmentApiService(retrofit: Retrofit): AttachmentApiService {
            return retrofit.create(AttachmentApiService::class.java)
        }
    }
}
