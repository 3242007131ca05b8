/*
 * Produces ConnectByCodeUseCase by passing a DeviceRepository and the GlobalEventBus, each from
 * its own provider, to UseCaseModule.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.ConnectByCodeUseCase;
import com.syvolix.sharescreen.model.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideConnectByCodeUseCaseFactory implements Factory<ConnectByCodeUseCase> {
  /**
   * Both fields stay providers, so resolution happens per get() call rather than at construction.
   */
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideConnectByCodeUseCaseFactory(Provider<DeviceRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ConnectByCodeUseCase get() {
    // The repository is resolved first, then the bus. No result is kept between calls.
    return provideConnectByCodeUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideConnectByCodeUseCaseFactory create(Provider<DeviceRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    // The static create resolves nothing; it only stores the providers in a new factory.
    return new UseCaseModule_ProvideConnectByCodeUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static ConnectByCodeUseCase provideConnectByCodeUseCase(DeviceRepository repository, GlobalEventBus eventBus) {
    // checkNotNullFromProvides turns a null from the module into an exception.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideConnectByCodeUseCase(repository, eventBus));
  }
}
