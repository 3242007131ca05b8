/*
 * Builds ConnectingViewModel objects for Dagger. The constructor stores a Provider for the
 * preferences repository. Each get asks that Provider for a repository and passes it to
 * newInstance.
 */
package com.syvolix.sharescreen.ui.screen;

import com.syvolix.sharescreen.data.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectingViewModel_Factory implements Factory<ConnectingViewModel> {
  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  public ConnectingViewModel_Factory(
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
  }

  @Override
  public ConnectingViewModel get() {
    // A new view model is built on every call. The factory keeps no instance, so whether the
    // repository is shared depends only on how the Provider is scoped.
    return newInstance(userPrefsRepositoryProvider.get());
  }

  public static ConnectingViewModel_Factory create(
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    return new ConnectingViewModel_Factory(userPrefsRepositoryProvider);
  }

  public static ConnectingViewModel newInstance(UserPreferencesRepository userPrefsRepository) {
    return new ConnectingViewModel(userPrefsRepository);
  }
}
