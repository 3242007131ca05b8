/*
 * Yields UserProfileDao by asking the DatabaseModule object to extract it from the AppDatabase
 * supplied by the provider.
 */
package com.syvolix.sharescreen.core.database;

import com.syvolix.sharescreen.core.database.local.UserProfileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserProfileDaoFactory implements Factory<UserProfileDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideUserProfileDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserProfileDao get() {
    // Nothing is cached. Each get() resolves the database and calls the module once more.
    return provideUserProfileDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideUserProfileDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideUserProfileDaoFactory(appDatabaseProvider);
  }

  public static UserProfileDao provideUserProfileDao(AppDatabase appDatabase) {
    // The static form serves callers that already hold an AppDatabase. A null result from the
    // module throws here.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserProfileDao(appDatabase));
  }
}
