/*
 * Exposes the AppConfigManager held in Hilt's singleton component to code that looks it up through
 * an entry point instead of receiving it by injection.
 */
package com.syvolix.sharescreen.core.di

import com.syvolix.sharescreen.data.remote.response.AppConfigManager

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * 入口点：允许非 Hilt 管理的类从 Hilt 图中获取 Singleton 依赖
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    fun getConfigManager(): AppConfigManager
}
