/*
 * Builds MyProfileViewModel for Dagger from providers of the profile use case and the user
 * preferences repository. Create wraps them once, and get resolves both per call before delegating
 * to newInstance.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.GetProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyProfileViewModel_Factory implements Factory<MyProfileViewModel> {
  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  /**
   * Same repository type that LoginViewModel_Factory injects; whether the two share an instance
   * depends on the scope of its binding.
   */
  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  public MyProfileViewModel_Factory(Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
  }

  @Override
  public MyProfileViewModel get() {
    // Each call returns a new ViewModel built from freshly resolved dependencies.
    return newInstance(getProfileUseCaseProvider.get(), userPrefsRepositoryProvider.get());
  }

  public static MyProfileViewModel_Factory create(
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    return new MyProfileViewModel_Factory(getProfileUseCaseProvider, userPrefsRepositoryProvider);
  }

  /**
   * Static constructor path that bypasses the providers.
   */
  public static MyProfileViewModel newInstance(GetProfileUseCase getProfileUseCase,
      UserPreferencesRepository userPrefsRepository) {
    return new MyProfileViewModel(getProfileUseCase, userPrefsRepository);
  }
}
