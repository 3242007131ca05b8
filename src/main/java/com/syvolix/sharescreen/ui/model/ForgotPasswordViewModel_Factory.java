/*
 * Builds ForgotPasswordViewModel instances for Dagger by holding four providers, one per
 * constructor dependency. The injector calls create once to wrap the providers, then calls get
 * whenever a ViewModel is needed. Get resolves each provider and hands the results to newInstance,
 * the only place the constructor is called. No state is shared beyond the providers themselves.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.RongCloudManager;
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase;
import com.syvolix.sharescreen.domain.ResetPasswordUseCase;
import com.syvolix.sharescreen.domain.SendSmsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  /**
   * Providers are stored, not their values, so nothing is resolved until get runs.
   */
  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  private final Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider;

  private final Provider<SendSmsUseCase> sendSmsUseCaseProvider;

  private final Provider<RongCloudManager> rongCloudManagerProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<RongCloudManager> rongCloudManagerProvider) {
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
    this.checkCaptchaUseCaseProvider = checkCaptchaUseCaseProvider;
    this.sendSmsUseCaseProvider = sendSmsUseCaseProvider;
    this.rongCloudManagerProvider = rongCloudManagerProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Each call resolves all four providers afresh and returns a new ViewModel; whether the use
    // cases and manager are shared objects depends on how their providers are bound.
    return newInstance(resetPasswordUseCaseProvider.get(), checkCaptchaUseCaseProvider.get(), sendSmsUseCaseProvider.get(), rongCloudManagerProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<RongCloudManager> rongCloudManagerProvider) {
    return new ForgotPasswordViewModel_Factory(resetPasswordUseCaseProvider, checkCaptchaUseCaseProvider, sendSmsUseCaseProvider, rongCloudManagerProvider);
  }

  /**
   * Static so that callers already holding concrete dependencies can build the ViewModel without
   * any providers.
   */
  public static ForgotPasswordViewModel newInstance(ResetPasswordUseCase resetPasswordUseCase,
      CheckCaptchaUseCase checkCaptchaUseCase, SendSmsUseCase sendSmsUseCase,
      RongCloudManager rongCloudManager) {
    return new ForgotPasswordViewModel(resetPasswordUseCase, checkCaptchaUseCase, sendSmsUseCase, rongCloudManager);
  }
}
