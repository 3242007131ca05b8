/*
 * Builds CheckCaptchaUseCase from an AuthRepository and the GlobalEventBus. Both come from
 * providers and are passed to the provides method on the UseCaseModule object.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase;
import com.syvolix.sharescreen.model.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideCheckCaptchaUseCaseFactory implements Factory<CheckCaptchaUseCase> {
  /**
   * Dependencies are held as providers rather than instances, so nothing is resolved until get()
   * runs.
   */
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideCheckCaptchaUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CheckCaptchaUseCase get() {
    // The repository is fetched before the bus, and each call repeats both lookups.
    return provideCheckCaptchaUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideCheckCaptchaUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    // create only wraps the two providers; it resolves neither.
    return new UseCaseModule_ProvideCheckCaptchaUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static CheckCaptchaUseCase provideCheckCaptchaUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    // A null use case from the module throws here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckCaptchaUseCase(repository, eventBus));
  }
}
