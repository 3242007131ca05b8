/*
 * Builds ConnectRemoteDeviceViewModel instances around a single use case for connecting by code.
 * get resolves the stored provider and hands the result to newInstance, which does the
 * construction and can also be called directly with a use case in hand.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.domain.ConnectByCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectRemoteDeviceViewModel_Factory implements Factory<ConnectRemoteDeviceViewModel> {
  private final Provider<ConnectByCodeUseCase> connectByCodeUseCaseProvider;

  public ConnectRemoteDeviceViewModel_Factory(
      Provider<ConnectByCodeUseCase> connectByCodeUseCaseProvider) {
    this.connectByCodeUseCaseProvider = connectByCodeUseCaseProvider;
  }

  @Override
  public ConnectRemoteDeviceViewModel get() {
    // A fresh view model per call; the provider alone decides whether the use case is shared.
    return newInstance(connectByCodeUseCaseProvider.get());
  }

  public static ConnectRemoteDeviceViewModel_Factory create(
      Provider<ConnectByCodeUseCase> connectByCodeUseCaseProvider) {
    return new ConnectRemoteDeviceViewModel_Factory(connectByCodeUseCaseProvider);
  }

  public static ConnectRemoteDeviceViewModel newInstance(ConnectByCodeUseCase connectByCodeUseCase) {
    return new ConnectRemoteDeviceViewModel(connectByCodeUseCase);
  }
}
