/*
 * Builds HistoryDevicesViewModel for Dagger from a single provider of its device-history use case.
 * Create wraps the provider once, and get resolves it on each call before delegating to
 * newInstance.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.domain.GetDeviceHistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryDevicesViewModel_Factory implements Factory<HistoryDevicesViewModel> {
  private final Provider<GetDeviceHistoryUseCase> getDeviceHistoryUseCaseProvider;

  public HistoryDevicesViewModel_Factory(
      Provider<GetDeviceHistoryUseCase> getDeviceHistoryUseCaseProvider) {
    this.getDeviceHistoryUseCaseProvider = getDeviceHistoryUseCaseProvider;
  }

  @Override
  public HistoryDevicesViewModel get() {
    // Resolves the provider on every call, so each get yields a new ViewModel.
    return newInstance(getDeviceHistoryUseCaseProvider.get());
  }

  public static HistoryDevicesViewModel_Factory create(
      Provider<GetDeviceHistoryUseCase> getDeviceHistoryUseCaseProvider) {
    return new HistoryDevicesViewModel_Factory(getDeviceHistoryUseCaseProvider);
  }

  /**
   * Lets callers with a ready use case skip the provider.
   */
  public static HistoryDevicesViewModel newInstance(
      GetDeviceHistoryUseCase getDeviceHistoryUseCase) {
    return new HistoryDevicesViewModel(getDeviceHistoryUseCase);
  }
}
