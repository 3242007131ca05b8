/*
 * Builds WebViewViewModel objects for Dagger. The constructor stores a Provider for the
 * preferences repository. Each get asks that Provider for a repository and passes it to
 * newInstance.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  public WebViewViewModel_Factory(
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
  }

  @Override
  public WebViewViewModel get() {
    // A new view model is built on every call. The factory keeps no instance, so whether the
    // repository is shared depends only on the Provider's scoping.
    return newInstance(userPrefsRepositoryProvider.get());
  }

  public static WebViewViewModel_Factory create(
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    return new WebViewViewModel_Factory(userPrefsRepositoryProvider);
  }

  public static WebViewViewModel newInstance(UserPreferencesRepository userPrefsRepository) {
    return new WebViewViewModel(userPrefsRepository);
  }
}
