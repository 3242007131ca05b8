/*
 * Creates RongCloudViewModel instances from a RongCloudManager provider and a
 * UserPreferencesRepository provider. The constructor and create() only keep the providers, and
 * each get() resolves them in that order and passes both to newInstance.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.RongCloudManager;
import com.syvolix.sharescreen.data.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RongCloudViewModel_Factory implements Factory<RongCloudViewModel> {
  private final Provider<RongCloudManager> rongCloudManagerProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  public RongCloudViewModel_Factory(Provider<RongCloudManager> rongCloudManagerProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    this.rongCloudManagerProvider = rongCloudManagerProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
  }

  @Override
  public RongCloudViewModel get() {
    // The manager is requested before the repository. If its provider throws, the repository
    // provider is never called and no view model is built.
    return newInstance(rongCloudManagerProvider.get(), userPrefsRepositoryProvider.get());
  }

  public static RongCloudViewModel_Factory create(
      Provider<RongCloudManager> rongCloudManagerProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    return new RongCloudViewModel_Factory(rongCloudManagerProvider, userPrefsRepositoryProvider);
  }

  /**
   * Direct construction path for callers that hold both dependencies.
   */
  public static RongCloudViewModel newInstance(RongCloudManager rongCloudManager,
      UserPreferencesRepository userPrefsRepository) {
    return new RongCloudViewModel(rongCloudManager, userPrefsRepository);
  }
}
