/*
 * Creates QrScannerViewModel instances from a single ConnectDeviceUseCase provider. The
 * constructor or create() stores the provider, and each get() resolves it and passes the use case
 * to newInstance, so every call builds a new view model.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.domain.ConnectDeviceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrScannerViewModel_Factory implements Factory<QrScannerViewModel> {
  private final Provider<ConnectDeviceUseCase> connectDeviceUseCaseProvider;

  public QrScannerViewModel_Factory(Provider<ConnectDeviceUseCase> connectDeviceUseCaseProvider) {
    this.connectDeviceUseCaseProvider = connectDeviceUseCaseProvider;
  }

  @Override
  public QrScannerViewModel get() {
    return newInstance(connectDeviceUseCaseProvider.get());
  }

  public static QrScannerViewModel_Factory create(
      Provider<ConnectDeviceUseCase> connectDeviceUseCaseProvider) {
    return new QrScannerViewModel_Factory(connectDeviceUseCaseProvider);
  }

  /**
   * Lets callers that already hold the use case build the view model without a provider.
   */
  public static QrScannerViewModel newInstance(ConnectDeviceUseCase connectDeviceUseCase) {
    return new QrScannerViewModel(connectDeviceUseCase);
  }
}
