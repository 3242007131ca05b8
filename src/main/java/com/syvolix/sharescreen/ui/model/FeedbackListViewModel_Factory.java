/*
 * Builds FeedbackListViewModel instances around a feedback-list repository. get resolves the
 * stored provider and passes the repository to newInstance, which constructs the view model and
 * can be called directly when a repository is already at hand.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.model.FeedbackListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackListViewModel_Factory implements Factory<FeedbackListViewModel> {
  private final Provider<FeedbackListRepository> repositoryProvider;

  public FeedbackListViewModel_Factory(Provider<FeedbackListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackListViewModel get() {
    // Each call constructs a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static FeedbackListViewModel_Factory create(
      Provider<FeedbackListRepository> repositoryProvider) {
    return new FeedbackListViewModel_Factory(repositoryProvider);
  }

  public static FeedbackListViewModel newInstance(FeedbackListRepository repository) {
    return new FeedbackListViewModel(repository);
  }
}
