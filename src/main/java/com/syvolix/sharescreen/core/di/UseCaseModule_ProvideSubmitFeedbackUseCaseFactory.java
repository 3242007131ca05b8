/*
 * Supplies SubmitFeedbackUseCase instances to Dagger. It has the same two-provider shape as the
 * auth use case factories, but its repository provider yields a FeedbackRepository instead of an
 * AuthRepository. get() resolves the repository and the GlobalEventBus and passes them through
 * provideSubmitFeedbackUseCase to UseCaseModule.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.SubmitFeedbackUseCase;
import com.syvolix.sharescreen.model.FeedbackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSubmitFeedbackUseCaseFactory implements Factory<SubmitFeedbackUseCase> {
  private final Provider<FeedbackRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideSubmitFeedbackUseCaseFactory(Provider<FeedbackRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SubmitFeedbackUseCase get() {
    // A new module call runs on every get(), and nothing is cached in this factory.
    return provideSubmitFeedbackUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideSubmitFeedbackUseCaseFactory create(Provider<FeedbackRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideSubmitFeedbackUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static SubmitFeedbackUseCase provideSubmitFeedbackUseCase(FeedbackRepository repository, GlobalEventBus eventBus) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSubmitFeedbackUseCase(repository, eventBus));
  }
}
