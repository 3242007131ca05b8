/*
 * Provides PerformCheckInUseCase to Dagger. The stored repoProvider and busProvider are resolved
 * on each get() and passed to providePerformCheckInUseCase. That method forwards them to
 * UseCaseModule and refuses a null return.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.PerformCheckInUseCase;
import com.syvolix.sharescreen.model.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidePerformCheckInUseCaseFactory implements Factory<PerformCheckInUseCase> {
  private final Provider<AuthRepository> repoProvider;

  private final Provider<GlobalEventBus> busProvider;

  public UseCaseModule_ProvidePerformCheckInUseCaseFactory(Provider<AuthRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public PerformCheckInUseCase get() {
    // The repository is fetched before the bus, and if either provider throws, no use case is
    // built.
    return providePerformCheckInUseCase(repoProvider.get(), busProvider.get());
  }

  public static UseCaseModule_ProvidePerformCheckInUseCaseFactory create(Provider<AuthRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    return new UseCaseModule_ProvidePerformCheckInUseCaseFactory(repoProvider, busProvider);
  }

  /**
   * This method is static, so the use case can be built without a factory instance when both
   * dependencies are already at hand.
   */
  public static PerformCheckInUseCase providePerformCheckInUseCase(AuthRepository repo, GlobalEventBus bus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providePerformCheckInUseCase(repo, bus));
  }
}
