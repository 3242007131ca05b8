/*
 * Builds RegisterViewModel instances from five providers: registration, captcha check, SMS
 * sending, user preferences and the cloud manager. The constructor and create() only store the
 * providers, so nothing is resolved until get(). get() then calls each provider once, in parameter
 * order, and hands the five values to newInstance. newInstance forwards them to the view model
 * constructor in that same order, and every call yields a separate view model.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.RongCloudManager;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase;
import com.syvolix.sharescreen.domain.RegisterUseCase;
import com.syvolix.sharescreen.domain.SendSmsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<RegisterUseCase> registerUseCaseProvider;

  private final Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider;

  private final Provider<SendSmsUseCase> sendSmsUseCaseProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<RongCloudManager> rongCloudManagerProvider;

  /**
   * Providers are kept exactly as given. A null provider is not rejected here and would only fail
   * once get() calls it.
   */
  public RegisterViewModel_Factory(Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<RongCloudManager> rongCloudManagerProvider) {
    this.registerUseCaseProvider = registerUseCaseProvider;
    this.checkCaptchaUseCaseProvider = checkCaptchaUseCaseProvider;
    this.sendSmsUseCaseProvider = sendSmsUseCaseProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.rongCloudManagerProvider = rongCloudManagerProvider;
  }

  @Override
  public RegisterViewModel get() {
    // If any provider's get() throws, construction stops there and the providers after it in the
    // list are never asked.
    return newInstance(registerUseCaseProvider.get(), checkCaptchaUseCaseProvider.get(), sendSmsUseCaseProvider.get(), userPrefsRepositoryProvider.get(), rongCloudManagerProvider.get());
  }

  public static RegisterViewModel_Factory create(
      Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<RongCloudManager> rongCloudManagerProvider) {
    return new RegisterViewModel_Factory(registerUseCaseProvider, checkCaptchaUseCaseProvider, sendSmsUseCaseProvider, userPrefsRepositoryProvider, rongCloudManagerProvider);
  }

  /**
   * Lets callers that already hold all five dependencies build the view model without going
   * through providers.
   */
  public static RegisterViewModel newInstance(RegisterUseCase registerUseCase,
      CheckCaptchaUseCase checkCaptchaUseCase, SendSmsUseCase sendSmsUseCase,
      UserPreferencesRepository userPrefsRepository, RongCloudManager rongCloudManager) {
    return new RegisterViewModel(registerUseCase, checkCaptchaUseCase, sendSmsUseCase, userPrefsRepository, rongCloudManager);
  }
}
