/*
 * Creates GetRegionsUseCase from a ConfigRepository and the GlobalEventBus supplied by providers,
 * through UseCaseModule's provides method.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.core.domain.GetRegionsUseCase;
import com.syvolix.sharescreen.core.model.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetRegionsUseCaseFactory implements Factory<GetRegionsUseCase> {
  /**
   * Held as providers, so each dependency is resolved only inside get().
   */
  private final Provider<ConfigRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideGetRegionsUseCaseFactory(Provider<ConfigRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetRegionsUseCase get() {
    // Each call looks up the config repository, then the bus, and asks the module again. This
    // class retains nothing.
    return provideGetRegionsUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideGetRegionsUseCaseFactory create(Provider<ConfigRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    // create just wraps the two providers in a new factory.
    return new UseCaseModule_ProvideGetRegionsUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static GetRegionsUseCase provideGetRegionsUseCase(ConfigRepository repository, GlobalEventBus eventBus) {
    // The static form takes both objects directly. checkNotNullFromProvides throws on a null from
    // the module.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetRegionsUseCase(repository, eventBus));
  }
}
