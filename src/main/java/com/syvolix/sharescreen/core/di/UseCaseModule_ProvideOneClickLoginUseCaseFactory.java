/*
 * Creates OneClickLoginUseCase objects for Dagger. Unlike the two-argument use case factories, it
 * needs three dependencies: a OneClickLoginManager, an AuthRepository and a GlobalEventBus. Each
 * is held as a Provider, so none is resolved before get() runs. get() resolves all three and
 * passes them to the static provideOneClickLoginUseCase, which calls UseCaseModule and rejects a
 * null result.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.OneClickLoginUseCase;
import com.syvolix.sharescreen.model.AuthRepository;
import com.syvolix.sharescreen.utils.OneClickLoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideOneClickLoginUseCaseFactory implements Factory<OneClickLoginUseCase> {
  private final Provider<OneClickLoginManager> oneClickLoginManagerProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideOneClickLoginUseCaseFactory(Provider<OneClickLoginManager> oneClickLoginManagerProvider, Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.oneClickLoginManagerProvider = oneClickLoginManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public OneClickLoginUseCase get() {
    // The providers are resolved left to right, manager first, matching the parameter order of
    // provideOneClickLoginUseCase. Swapping two arguments would not compile because the three
    // types differ.
    return provideOneClickLoginUseCase(oneClickLoginManagerProvider.get(), repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideOneClickLoginUseCaseFactory create(Provider<OneClickLoginManager> oneClickLoginManagerProvider, Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideOneClickLoginUseCaseFactory(oneClickLoginManagerProvider, repositoryProvider, eventBusProvider);
  }

  public static OneClickLoginUseCase provideOneClickLoginUseCase(OneClickLoginManager oneClickLoginManager, AuthRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideOneClickLoginUseCase(oneClickLoginManager, repository, eventBus));
  }
}
