/*
 * Builds MainViewModel for Dagger from providers of the app-config and region use cases. Create
 * wraps them once, and get resolves both and passes them to newInstance.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.core.domain.GetAppConfigUseCase;
import com.syvolix.sharescreen.core.domain.GetRegionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider;

  private final Provider<GetRegionsUseCase> getRegionsUseCaseProvider;

  public MainViewModel_Factory(Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<GetRegionsUseCase> getRegionsUseCaseProvider) {
    this.getAppConfigUseCaseProvider = getAppConfigUseCaseProvider;
    this.getRegionsUseCaseProvider = getRegionsUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // Both providers are resolved on every call, config first and then regions, and a new
    // ViewModel is returned each time.
    return newInstance(getAppConfigUseCaseProvider.get(), getRegionsUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<GetRegionsUseCase> getRegionsUseCaseProvider) {
    return new MainViewModel_Factory(getAppConfigUseCaseProvider, getRegionsUseCaseProvider);
  }

  /**
   * Static path for building the ViewModel from already resolved use cases.
   */
  public static MainViewModel newInstance(GetAppConfigUseCase getAppConfigUseCase,
      GetRegionsUseCase getRegionsUseCase) {
    return new MainViewModel(getAppConfigUseCase, getRegionsUseCase);
  }
}
