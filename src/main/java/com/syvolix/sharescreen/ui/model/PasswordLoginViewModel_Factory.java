/*
 * Creates PasswordLoginViewModel instances for dependency injection. The three providers are
 * stored once, at construction or through create(), and are read only when get() runs, so no
 * dependency is resolved until a view model is needed. Each get() asks every provider for a value,
 * in constructor order, and passes the results to newInstance, which calls the view model
 * constructor directly.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.RongCloudManager;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.PasswordLoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordLoginViewModel_Factory implements Factory<PasswordLoginViewModel> {
  private final Provider<PasswordLoginUseCase> passwordLoginUseCaseProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<RongCloudManager> rongCloudManagerProvider;

  public PasswordLoginViewModel_Factory(
      Provider<PasswordLoginUseCase> passwordLoginUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<RongCloudManager> rongCloudManagerProvider) {
    this.passwordLoginUseCaseProvider = passwordLoginUseCaseProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.rongCloudManagerProvider = rongCloudManagerProvider;
  }

  @Override
  public PasswordLoginViewModel get() {
    // Providers are queried left to right on each call. Whether the same use case, repository or
    // manager comes back depends on how each provider is bound, but the view model itself is
    // always a new object.
    return newInstance(passwordLoginUseCaseProvider.get(), userPrefsRepositoryProvider.get(), rongCloudManagerProvider.get());
  }

  public static PasswordLoginViewModel_Factory create(
      Provider<PasswordLoginUseCase> passwordLoginUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<RongCloudManager> rongCloudManagerProvider) {
    return new PasswordLoginViewModel_Factory(passwordLoginUseCaseProvider, userPrefsRepositoryProvider, rongCloudManagerProvider);
  }

  public static PasswordLoginViewModel newInstance(PasswordLoginUseCase passwordLoginUseCase,
      UserPreferencesRepository userPrefsRepository, RongCloudManager rongCloudManager) {
    return new PasswordLoginViewModel(passwordLoginUseCase, userPrefsRepository, rongCloudManager);
  }
}
