/*
 * Hands ResetPasswordUseCase objects to Dagger. Two providers, for an AuthRepository and a
 * GlobalEventBus, are stored at construction and resolved only when get() runs. They are then
 * passed through provideResetPasswordUseCase to UseCaseModule.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.ResetPasswordUseCase;
import com.syvolix.sharescreen.model.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideResetPasswordUseCaseFactory implements Factory<ResetPasswordUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideResetPasswordUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ResetPasswordUseCase get() {
    return provideResetPasswordUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideResetPasswordUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    // create() only wraps the constructor and keeps no registry, so two calls give two independent
    // factories over the same providers.
    return new UseCaseModule_ProvideResetPasswordUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static ResetPasswordUseCase provideResetPasswordUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    // checkNotNullFromProvides stops a null use case from being injected.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideResetPasswordUseCase(repository, eventBus));
  }
}
