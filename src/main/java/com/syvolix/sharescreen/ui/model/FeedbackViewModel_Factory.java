/*
 * Builds FeedbackViewModel instances from an image-upload use case and a feedback-submission use
 * case. Each is held behind a provider and resolved inside get, after which newInstance constructs
 * the view model. newInstance can also be called directly with both use cases.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.domain.SubmitFeedbackUseCase;
import com.syvolix.sharescreen.domain.UploadImageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private final Provider<UploadImageUseCase> uploadImageUseCaseProvider;

  private final Provider<SubmitFeedbackUseCase> submitFeedbackUseCaseProvider;

  public FeedbackViewModel_Factory(Provider<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider<SubmitFeedbackUseCase> submitFeedbackUseCaseProvider) {
    this.uploadImageUseCaseProvider = uploadImageUseCaseProvider;
    this.submitFeedbackUseCaseProvider = submitFeedbackUseCaseProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Upload use case first, submission second, as the constructor expects; every call yields a
    // new view model.
    return newInstance(uploadImageUseCaseProvider.get(), submitFeedbackUseCaseProvider.get());
  }

  public static FeedbackViewModel_Factory create(
      Provider<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider<SubmitFeedbackUseCase> submitFeedbackUseCaseProvider) {
    // Wraps the providers without resolving them.
    return new FeedbackViewModel_Factory(uploadImageUseCaseProvider, submitFeedbackUseCaseProvider);
  }

  public static FeedbackViewModel newInstance(UploadImageUseCase uploadImageUseCase,
      SubmitFeedbackUseCase submitFeedbackUseCase) {
    return new FeedbackViewModel(uploadImageUseCase, submitFeedbackUseCase);
  }
}
