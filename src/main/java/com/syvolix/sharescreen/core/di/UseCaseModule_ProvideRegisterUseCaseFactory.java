/*
 * Supplies RegisterUseCase instances to Dagger. It combines an AuthRepository and a
 * GlobalEventBus, taken from providers, with UseCaseModule.provideRegisterUseCase, reached through
 * the static provideRegisterUseCase.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.RegisterUseCase;
import com.syvolix.sharescreen.model.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideRegisterUseCaseFactory implements Factory<RegisterUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideRegisterUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RegisterUseCase get() {
    // Each call resolves both providers anew and builds through the module again. Any sharing of
    // instances comes from how the providers themselves are scoped.
    return provideRegisterUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideRegisterUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideRegisterUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static RegisterUseCase provideRegisterUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    // A null from the module is turned into a NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRegisterUseCase(repository, eventBus));
  }
}
