/*
 * Builds DeleteAccountUseCase by passing an AuthRepository and the GlobalEventBus from its
 * providers into UseCaseModule's provides method.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.DeleteAccountUseCase;
import com.syvolix.sharescreen.model.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideDeleteAccountUseCaseFactory implements Factory<DeleteAccountUseCase> {
  /**
   * Stored as providers, so nothing is resolved when the factory is constructed.
   */
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideDeleteAccountUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    // The repository is looked up before the bus on every call. No use case is retained.
    return provideDeleteAccountUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideDeleteAccountUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    // create only stores the two providers in a new factory.
    return new UseCaseModule_ProvideDeleteAccountUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static DeleteAccountUseCase provideDeleteAccountUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    // A null returned by the module ends in an exception here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeleteAccountUseCase(repository, eventBus));
  }
}
