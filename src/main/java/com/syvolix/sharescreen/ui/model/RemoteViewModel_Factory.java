/*
 * Creates RemoteViewModel instances from a device-info use case provider and an Android Context
 * provider. Each get() resolves both, the use case first, and passes them to newInstance, which
 * calls the constructor, so every call yields a new view model.
 */
package com.syvolix.sharescreen.ui.model;

import android.content.Context;

import com.syvolix.sharescreen.domain.GetDeviceInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteViewModel_Factory implements Factory<RemoteViewModel> {
  private final Provider<GetDeviceInfoUseCase> getDeviceInfoUseCaseProvider;

  /**
   * The binding that feeds this provider decides which Context is supplied.
   */
  private final Provider<Context> contextProvider;

  public RemoteViewModel_Factory(Provider<GetDeviceInfoUseCase> getDeviceInfoUseCaseProvider,
      Provider<Context> contextProvider) {
    this.getDeviceInfoUseCaseProvider = getDeviceInfoUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteViewModel get() {
    return newInstance(getDeviceInfoUseCaseProvider.get(), contextProvider.get());
  }

  public static RemoteViewModel_Factory create(
      Provider<GetDeviceInfoUseCase> getDeviceInfoUseCaseProvider, Provider<Context> contextProvider) {
    return new RemoteViewModel_Factory(getDeviceInfoUseCaseProvider, contextProvider);
  }

  public static RemoteViewModel newInstance(GetDeviceInfoUseCase getDeviceInfoUseCase,
      Context context) {
    return new RemoteViewModel(getDeviceInfoUseCase, context);
  }
}
