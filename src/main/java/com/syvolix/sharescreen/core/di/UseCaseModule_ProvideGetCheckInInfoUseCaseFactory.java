/*
 * Yields GetCheckInInfoUseCase from an AuthRepository and the GlobalEventBus, both taken from
 * providers and given to UseCaseModule.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.GetCheckInInfoUseCase;
import com.syvolix.sharescreen.model.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetCheckInInfoUseCaseFactory implements Factory<GetCheckInInfoUseCase> {
  /**
   * The provider fields are read only inside get().
   */
  private final Provider<AuthRepository> repoProvider;

  private final Provider<GlobalEventBus> busProvider;

  public UseCaseModule_ProvideGetCheckInInfoUseCaseFactory(Provider<AuthRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public GetCheckInInfoUseCase get() {
    // Repository, then bus, on each call. Nothing is cached.
    return provideGetCheckInInfoUseCase(repoProvider.get(), busProvider.get());
  }

  public static UseCaseModule_ProvideGetCheckInInfoUseCaseFactory create(Provider<AuthRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    // The static create passes both providers through without resolving them.
    return new UseCaseModule_ProvideGetCheckInInfoUseCaseFactory(repoProvider, busProvider);
  }

  public static GetCheckInInfoUseCase provideGetCheckInInfoUseCase(AuthRepository repo, GlobalEventBus bus) {
    // checkNotNullFromProvides throws if the module hands back null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetCheckInInfoUseCase(repo, bus));
  }
}
