/*
 * A Hilt module in the singleton component that builds one AppDatabase for the whole application
 * and hands out its four DAOs. Each DAO provider depends on the database, so Hilt builds the
 * database first and every DAO comes from that same instance.
 */
package com.syvolix.sharescreen.core.database

import android.content.Context
import androidx.room.Room
import com.syvolix.sharescreen.core.database.local.DeviceHistoryDao
import com.syvolix.sharescreen.core.database.local.FeedbackDao
import com.syvolix.sharescreen.core.database.local.UserDao
import com.syvolix.sharescreen.core.database.local.UserProfileDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Room 数据库模块
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        // Room only allows upgrades covered by these migrations. With no destructive fallback set,
        // opening a database at a version with no migration path throws instead of wiping data.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            AppDatabase.DATABASE_NAME
        )
            .addMigrations(
                AppDatabase.MIGRATION_1_2,
                AppDatabase.MIGRATION_2_3,
                AppDatabase.MIGRATION_3_4,
                AppDatabase.MIGRATION_4_5
            )
            .build()
    }

    /**
     * The DAOs are scoped as singletons too, so every injection point shares one DAO object.
     */
    @Provides
    @Singleton
    fun provideUserDao(appDatabase: AppDatabase): UserDao {
        return appDatabase.userDao()
    }

    @Provides
    @Singleton
    fun provideUserProfileDao(appDatabase: AppDatabase): UserProfileDao {
        return appDatabase.userProfileDao()
    }

    @Provides
    @Singleton
    fun provideDeviceHistoryDao(appDatabase: AppDatabase): DeviceHistoryDao {
        return appDatabase.deviceHistoryDao()
    }

    @Provides
    @Singleton
    fun provideFeedbackDao(appDatabase: AppDatabase): FeedbackDao {
        return appDatabase.feedbackDao()
    }
}
