/*
 * Creates SendSmsUseCase objects for Dagger. It resolves an AuthRepository and a GlobalEventBus
 * and passes them to UseCaseModule.provideSendSmsUseCase via the static provideSendSmsUseCase.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.SendSmsUseCase;
import com.syvolix.sharescreen.model.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSendSmsUseCaseFactory implements Factory<SendSmsUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideSendSmsUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SendSmsUseCase get() {
    // Both dependencies are fetched at this point, not in the constructor, so creating the factory
    // resolves nothing.
    return provideSendSmsUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideSendSmsUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideSendSmsUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static SendSmsUseCase provideSendSmsUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    // The module result is returned unchanged unless it is null, in which case a
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSendSmsUseCase(repository, eventBus));
  }
}
