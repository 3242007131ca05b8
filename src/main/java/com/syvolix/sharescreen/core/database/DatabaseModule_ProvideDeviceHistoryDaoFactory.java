/*
 * Supplies DeviceHistoryDao by asking DatabaseModule to take it from the AppDatabase its provider
 * yields. This makes an AppDatabase binding its only upstream.
 */
package com.syvolix.sharescreen.core.database;

import com.syvolix.sharescreen.core.database.local.DeviceHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDeviceHistoryDaoFactory implements Factory<DeviceHistoryDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideDeviceHistoryDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DeviceHistoryDao get() {
    // The database is fetched from the provider on every get(). Whether that is one shared
    // instance depends on how that provider was bound.
    return provideDeviceHistoryDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideDeviceHistoryDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideDeviceHistoryDaoFactory(appDatabaseProvider);
  }

  public static DeviceHistoryDao provideDeviceHistoryDao(AppDatabase appDatabase) {
    // A null DAO from the module ends in an exception here rather than later in the caller.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDeviceHistoryDao(appDatabase));
  }
}
