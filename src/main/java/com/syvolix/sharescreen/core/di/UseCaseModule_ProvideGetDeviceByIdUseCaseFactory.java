/*
 * Builds GetDeviceByIdUseCase from a DeviceRepository alone; no event bus is passed to
 * UseCaseModule here.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.domain.GetDeviceByIdUseCase;
import com.syvolix.sharescreen.model.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetDeviceByIdUseCaseFactory implements Factory<GetDeviceByIdUseCase> {
  /**
   * A single provider, resolved only when get() runs.
   */
  private final Provider<DeviceRepository> repositoryProvider;

  public UseCaseModule_ProvideGetDeviceByIdUseCaseFactory(Provider<DeviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDeviceByIdUseCase get() {
    // The repository is fetched again on every call, and the module is asked again.
    return provideGetDeviceByIdUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetDeviceByIdUseCaseFactory create(Provider<DeviceRepository> repositoryProvider) {
    return new UseCaseModule_ProvideGetDeviceByIdUseCaseFactory(repositoryProvider);
  }

  public static GetDeviceByIdUseCase provideGetDeviceByIdUseCase(DeviceRepository repository) {
    // Callers that hold a repository can use this directly. A null use case throws.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetDeviceByIdUseCase(repository));
  }
}
