/*
 * Assembles ConnectDeviceUseCase out of a DeviceRepository and the GlobalEventBus supplied by
 * providers, through UseCaseModule's provides method.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.ConnectDeviceUseCase;
import com.syvolix.sharescreen.model.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideConnectDeviceUseCaseFactory implements Factory<ConnectDeviceUseCase> {
  /**
   * Kept as providers, so neither dependency is looked up until get() runs.
   */
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideConnectDeviceUseCaseFactory(Provider<DeviceRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ConnectDeviceUseCase get() {
    // Each call fetches the repository, then the bus, then asks the module again. This class
    // caches nothing.
    return provideConnectDeviceUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideConnectDeviceUseCaseFactory create(Provider<DeviceRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    // The static create stores the providers as they are without touching them.
    return new UseCaseModule_ProvideConnectDeviceUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static ConnectDeviceUseCase provideConnectDeviceUseCase(DeviceRepository repository, GlobalEventBus eventBus) {
    // Usable without providers. A null result from the module throws.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideConnectDeviceUseCase(repository, eventBus));
  }
}
