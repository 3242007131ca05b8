/*
 * Builds a PasswordLoginUseCase for Dagger from an AuthRepository and a GlobalEventBus. The
 * constructor only stores the two providers. Each get() resolves them and goes through the static
 * providePasswordLoginUseCase to UseCaseModule.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.PasswordLoginUseCase;
import com.syvolix.sharescreen.model.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidePasswordLoginUseCaseFactory implements Factory<PasswordLoginUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvidePasswordLoginUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PasswordLoginUseCase get() {
    // No result is kept, so repeated get() calls repeat the module call.
    return providePasswordLoginUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvidePasswordLoginUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvidePasswordLoginUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static PasswordLoginUseCase providePasswordLoginUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    // UseCaseModule.INSTANCE is the Kotlin object's single instance, so no module object is
    // created here. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providePasswordLoginUseCase(repository, eventBus));
  }
}
