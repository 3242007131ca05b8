/*
 * Builds AboutUsViewModel instances from a preferences repository. The object form keeps a
 * provider and resolves it inside get. The static newInstance lets code that already holds a
 * repository construct the view model directly.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutUsViewModel_Factory implements Factory<AboutUsViewModel> {
  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  public AboutUsViewModel_Factory(Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
  }

  @Override
  public AboutUsViewModel get() {
    // Each call constructs a new view model; whether the repository is shared depends on the
    // provider.
    return newInstance(userPrefsRepositoryProvider.get());
  }

  public static AboutUsViewModel_Factory create(
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    return new AboutUsViewModel_Factory(userPrefsRepositoryProvider);
  }

  public static AboutUsViewModel newInstance(UserPreferencesRepository userPrefsRepository) {
    return new AboutUsViewModel(userPrefsRepository);
  }
}
