/*
 * Creates ConnectHistoryDeviceUseCase by handing a DeviceRepository and the GlobalEventBus, both
 * drawn from providers, to the UseCaseModule object.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.ConnectHistoryDeviceUseCase;
import com.syvolix.sharescreen.model.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideConnectHistoryDeviceUseCaseFactory implements Factory<ConnectHistoryDeviceUseCase> {
  /**
   * Providers rather than instances, so each dependency is resolved lazily inside get().
   */
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideConnectHistoryDeviceUseCaseFactory(Provider<DeviceRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ConnectHistoryDeviceUseCase get() {
    // Every get() repeats both lookups, repository first and then bus, and calls the module again.
    return provideConnectHistoryDeviceUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideConnectHistoryDeviceUseCaseFactory create(Provider<DeviceRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    // The static create wraps the two providers in a new factory and resolves neither of them.
    return new UseCaseModule_ProvideConnectHistoryDeviceUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static ConnectHistoryDeviceUseCase provideConnectHistoryDeviceUseCase(DeviceRepository repository, GlobalEventBus eventBus) {
    // The static form serves callers that already hold both objects. A null result throws.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideConnectHistoryDeviceUseCase(repository, eventBus));
  }
}
