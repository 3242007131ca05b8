/*
 * Declares the Room database of four tables at schema version 5, plus one migration per version
 * step from 1 upward. When an older database is opened, Room runs the registered migrations in
 * order from the stored version to 5. For example, a database stored at version 3 runs 3→4 and
 * then 4→5. After migrating, Room checks the resulting tables against the entity classes, so the
 * SQL below must match the entity fields column for column.
 */
package com.syvolix.sharescreen.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.syvolix.sharescreen.core.database.local.DeviceHistoryDao
import com.syvolix.sharescreen.core.database.local.FeedbackDao
import com.syvolix.sharescreen.core.database.local.UserDao
import com.syvolix.sharescreen.core.database.local.UserEntity
import com.syvolix.sharescreen.core.database.local.UserProfileDao
import com.syvolix.sharescreen.core.database.local.UserProfileEntity
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity
import com.syvolix.sharescreen.data.remote.response.FeedbackItemEntity

/**
 * Room 数据库主类
 */
@Database(
    entities = [
        UserEntity::class,
        UserProfileEntity::class,
        DeviceHistoryEntity::class,
        FeedbackItemEntity::class
    ],
    version = 5,
    exportSchema = false
)
/**
 * Room generates the concrete subclass, including the bodies of the four DAO accessors.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun userProfileDao(): UserProfileDao
    abstract fun deviceHistoryDao(): DeviceHistoryDao
    abstract fun feedbackDao(): FeedbackDao

    companion object {
        /**
         * File name of the database on the device; changing it makes the app open a new, empty
         * database instead of migrating the existing one.
         */
        const val DATABASE_NAME = "app_database"

        /**
         * 数据库从版本1到版本2的迁移
         * 创建 user_profile 表
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // IF NOT EXISTS makes this a no-op if the table is already there. The columns match
            // UserProfileEntity as it was at this version: Boolean isVip is stored as INTEGER NOT
            // NULL, and there is no hbUrl yet.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建 user_profile 表
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `user_profile` (
                        `id` INTEGER NOT NULL, 
                        `nickname` TEXT NOT NULL, 
                        `avatar` TEXT NOT NULL, 
                        `isVip` INTEGER NOT NULL, 
                        `vipName` TEXT NOT NULL, 
                        `vipExpireDate` TEXT NOT NULL, 
                        `ryUid` TEXT NOT NULL, 
                        `jwwmUrl` TEXT NOT NULL, 
                        PRIMARY KEY(`id`)
                    )
                """.trimIndent())
            }
        }

        /**
         * 数据库从版本2到版本3的迁移
         * 创建 device_history 表
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            // deviceNote is the only column here without NOT NULL, so it is the only one that can
            // hold NULL.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建 device_history 表
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `device_history` (
                        `id` TEXT NOT NULL, 
                        `deviceId` TEXT NOT NULL, 
                        `deviceNote` TEXT, 
                        `deviceName` TEXT NOT NULL, 
                        PRIMARY KEY(`id`)
                    )
                """.trimIndent())
            }
        }

        /**
         * 数据库从版本3到版本4的迁移
         * 创建 feedback_history 表
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            // operatedAt is the only nullable column; the other nine are NOT NULL, so inserting a
            // row without them fails.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建 feedback_history 表
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `feedback_history` (
                        `id` INTEGER NOT NULL, 
                        `type` INTEGER NOT NULL, 
                        `content` TEXT NOT NULL, 
                        `status` INTEGER NOT NULL, 
                        `imagesJson` TEXT NOT NULL, 
                        `statusNote` TEXT NOT NULL, 
                        `createdAt` TEXT NOT NULL, 
                        `operatedAt` TEXT, 
                        `statusName` TEXT NOT NULL, 
                        `typeName` TEXT NOT NULL, 
                        PRIMARY KEY(`id`)
                    )
                """.trimIndent())
            }
        }

        /**
         * 数据库从版本4到版本5的迁移
         * user_profile 表添加 hbUrl 字段
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            // Brings user_profile in line with the current UserProfileEntity, which has a nullable
            // hbUrl.
            override fun migrate(database: SupportSQLiteDatabase) {
                // No NOT NULL or DEFAULT is given, so existing profile rows get NULL for hbUrl,
                // which fits the String? field. A NOT NULL column added here would need a default
                // value.
                database.execSQL("ALTER TABLE user_profile ADD COLUMN hbUrl TEXT")
            }
        }
    }
}
