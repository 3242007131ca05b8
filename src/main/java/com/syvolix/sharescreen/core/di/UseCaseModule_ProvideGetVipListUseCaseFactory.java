/*
 * Supplies GetVipListUseCase instances to Dagger. get() takes an AuthRepository and a
 * GlobalEventBus from the two providers stored by the constructor. It passes them to the static
 * provideGetVipListUseCase, which delegates to the single UseCaseModule object. That static method
 * can also be called directly when both arguments are already at hand.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.GetVipListUseCase;
import com.syvolix.sharescreen.model.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetVipListUseCaseFactory implements Factory<GetVipListUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideGetVipListUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetVipListUseCase get() {
    // Nothing is cached here, so each call asks both providers again and runs the module method
    // again.
    return provideGetVipListUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideGetVipListUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideGetVipListUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static GetVipListUseCase provideGetVipListUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so a
    // null use case is never injected.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetVipListUseCase(repository, eventBus));
  }
}
