/*
 * Builds LoginViewModel for Dagger from seven providers, covering login, one-click login, captcha
 * checks, SMS sending, region lookup, user preferences and one data-layer manager. Create wraps
 * them once, and each get resolves all seven; newInstance then forwards them to the constructor in
 * its parameter order. Nothing is cached in the factory, so every get yields a new ViewModel.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.core.domain.GetRegionsUseCase;
import com.syvolix.sharescreen.data.RongCloudManager;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase;
import com.syvolix.sharescreen.domain.LoginUseCase;
import com.syvolix.sharescreen.domain.OneClickLoginUseCase;
import com.syvolix.sharescreen.domain.SendSmsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Fields mirror the constructor parameters one to one; their declaration order has no effect,
   * and only the argument order in get and newInstance matters.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<GetRegionsUseCase> getRegionsUseCaseProvider;

  private final Provider<OneClickLoginUseCase> oneClickLoginUseCaseProvider;

  private final Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider;

  private final Provider<SendSmsUseCase> sendSmsUseCaseProvider;

  private final Provider<RongCloudManager> rongCloudManagerProvider;

  /**
   * Only stores the providers; none is resolved here, so building the factory does no work on any
   * dependency.
   */
  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<GetRegionsUseCase> getRegionsUseCaseProvider,
      Provider<OneClickLoginUseCase> oneClickLoginUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<RongCloudManager> rongCloudManagerProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.getRegionsUseCaseProvider = getRegionsUseCaseProvider;
    this.oneClickLoginUseCaseProvider = oneClickLoginUseCaseProvider;
    this.checkCaptchaUseCaseProvider = checkCaptchaUseCaseProvider;
    this.sendSmsUseCaseProvider = sendSmsUseCaseProvider;
    this.rongCloudManagerProvider = rongCloudManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Resolves the providers left to right in the order listed, so any provider with creation side
    // effects runs in this order. A provider that throws aborts construction before the ViewModel
    // exists.
    return newInstance(loginUseCaseProvider.get(), userPrefsRepositoryProvider.get(), getRegionsUseCaseProvider.get(), oneClickLoginUseCaseProvider.get(), checkCaptchaUseCaseProvider.get(), sendSmsUseCaseProvider.get(), rongCloudManagerProvider.get());
  }

  /**
   * Static alternative to the constructor, taking identical arguments.
   */
  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<GetRegionsUseCase> getRegionsUseCaseProvider,
      Provider<OneClickLoginUseCase> oneClickLoginUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<RongCloudManager> rongCloudManagerProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, userPrefsRepositoryProvider, getRegionsUseCaseProvider, oneClickLoginUseCaseProvider, checkCaptchaUseCaseProvider, sendSmsUseCaseProvider, rongCloudManagerProvider);
  }

  /**
   * Every argument is passed through unchanged; the order must match LoginViewModel's constructor,
   * though each type differs, so a mismatch would fail to compile.
   */
  public static LoginViewModel newInstance(LoginUseCase loginUseCase,
      UserPreferencesRepository userPrefsRepository, GetRegionsUseCase getRegionsUseCase,
      OneClickLoginUseCase oneClickLoginUseCase, CheckCaptchaUseCase checkCaptchaUseCase,
      SendSmsUseCase sendSmsUseCase, RongCloudManager rongCloudManager) {
    return new LoginViewModel(loginUseCase, userPrefsRepository, getRegionsUseCase, oneClickLoginUseCase, checkCaptchaUseCase, sendSmsUseCase, rongCloudManager);
  }
}
