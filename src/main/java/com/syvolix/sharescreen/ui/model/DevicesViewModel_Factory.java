/*
 * Builds DevicesViewModel instances from a device repository and a device-history use case. The
 * factory keeps a provider for each and resolves them in get before calling newInstance.
 * newInstance does the construction and also serves callers that already hold both dependencies.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.domain.GetDeviceHistoryUseCase;
import com.syvolix.sharescreen.model.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesViewModel_Factory implements Factory<DevicesViewModel> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<GetDeviceHistoryUseCase> getDeviceHistoryUseCaseProvider;

  public DevicesViewModel_Factory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<GetDeviceHistoryUseCase> getDeviceHistoryUseCaseProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.getDeviceHistoryUseCaseProvider = getDeviceHistoryUseCaseProvider;
  }

  @Override
  public DevicesViewModel get() {
    // Repository first, history use case second, matching the constructor; each call returns a new
    // view model.
    return newInstance(deviceRepositoryProvider.get(), getDeviceHistoryUseCaseProvider.get());
  }

  public static DevicesViewModel_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<GetDeviceHistoryUseCase> getDeviceHistoryUseCaseProvider) {
    // Only wraps the providers; neither is resolved until get.
    return new DevicesViewModel_Factory(deviceRepositoryProvider, getDeviceHistoryUseCaseProvider);
  }

  public static DevicesViewModel newInstance(DeviceRepository deviceRepository,
      GetDeviceHistoryUseCase getDeviceHistoryUseCase) {
    return new DevicesViewModel(deviceRepository, getDeviceHistoryUseCase);
  }
}
