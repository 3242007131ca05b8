/*
 * Builds CheckInViewModel instances from two use cases, one that reads check-in info and one that
 * performs the check-in. The factory holds a provider for each and resolves both inside get.
 * newInstance does the construction and can also be called directly with both use cases in hand.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.domain.GetCheckInInfoUseCase;
import com.syvolix.sharescreen.domain.PerformCheckInUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInViewModel_Factory implements Factory<CheckInViewModel> {
  private final Provider<GetCheckInInfoUseCase> getCheckInInfoUseCaseProvider;

  private final Provider<PerformCheckInUseCase> performCheckInUseCaseProvider;

  public CheckInViewModel_Factory(
      Provider<GetCheckInInfoUseCase> getCheckInInfoUseCaseProvider,
      Provider<PerformCheckInUseCase> performCheckInUseCaseProvider) {
    this.getCheckInInfoUseCaseProvider = getCheckInInfoUseCaseProvider;
    this.performCheckInUseCaseProvider = performCheckInUseCaseProvider;
  }

  @Override
  public CheckInViewModel get() {
    // Providers are asked in constructor-argument order, info first and check-in second, and every
    // call returns a new view model.
    return newInstance(getCheckInInfoUseCaseProvider.get(), performCheckInUseCaseProvider.get());
  }

  public static CheckInViewModel_Factory create(
      Provider<GetCheckInInfoUseCase> getCheckInInfoUseCaseProvider,
      Provider<PerformCheckInUseCase> performCheckInUseCaseProvider) {
    return new CheckInViewModel_Factory(getCheckInInfoUseCaseProvider, performCheckInUseCaseProvider);
  }

  public static CheckInViewModel newInstance(GetCheckInInfoUseCase getCheckInInfoUseCase,
      PerformCheckInUseCase performCheckInUseCase) {
    return new CheckInViewModel(getCheckInInfoUseCase, performCheckInUseCase);
  }
}
