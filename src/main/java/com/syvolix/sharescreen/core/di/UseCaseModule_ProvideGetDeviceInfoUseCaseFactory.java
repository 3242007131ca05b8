/*
 * Produces GetDeviceInfoUseCase by handing a DeviceRepository and the GlobalEventBus, both from
 * providers, to the UseCaseModule object.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.GetDeviceInfoUseCase;
import com.syvolix.sharescreen.model.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetDeviceInfoUseCaseFactory implements Factory<GetDeviceInfoUseCase> {
  /**
   * Both dependencies stay unresolved until get() asks each provider.
   */
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideGetDeviceInfoUseCaseFactory(Provider<DeviceRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetDeviceInfoUseCase get() {
    // The repository is fetched before the bus, and every call repeats the lookups and the module
    // call.
    return provideGetDeviceInfoUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideGetDeviceInfoUseCaseFactory create(Provider<DeviceRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    // The static create stores the providers and resolves neither of them.
    return new UseCaseModule_ProvideGetDeviceInfoUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static GetDeviceInfoUseCase provideGetDeviceInfoUseCase(DeviceRepository repository, GlobalEventBus eventBus) {
    // A null result from the module throws rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetDeviceInfoUseCase(repository, eventBus));
  }
}
