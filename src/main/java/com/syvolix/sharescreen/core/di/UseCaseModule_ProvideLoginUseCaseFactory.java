/*
 * Creates LoginUseCase objects for Dagger. It takes an AuthRepository and a GlobalEventBus from
 * their providers and hands them, in that order, to UseCaseModule.provideLoginUseCase through the
 * static provideLoginUseCase.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.LoginUseCase;
import com.syvolix.sharescreen.model.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideLoginUseCaseFactory implements Factory<LoginUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideLoginUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LoginUseCase get() {
    // The providers are read on each call, so two get() calls build two use cases unless the
    // module or a binding scope returns a shared one.
    return provideLoginUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideLoginUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideLoginUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static LoginUseCase provideLoginUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLoginUseCase(repository, eventBus));
  }
}
