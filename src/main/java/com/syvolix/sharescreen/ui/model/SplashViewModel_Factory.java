/*
 * Supplies SplashViewModel instances to dependency injection, wiring in the user preferences
 * repository, the app configuration use case, the cloud manager, the ad manager and the
 * Application. The constructor or create() captures the providers unresolved, and they are read
 * only inside get(). There each provider is asked for its value once, in field order, and
 * newInstance passes the values straight to the view model constructor.
 */
package com.syvolix.sharescreen.ui.model;

import android.app.Application;

import com.syvolix.sharescreen.core.domain.GetAppConfigUseCase;
import com.syvolix.sharescreen.data.RongCloudManager;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.utils.PangleAdManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SplashViewModel from five providers, creating a new view model on every get().
 */
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider;

  private final Provider<RongCloudManager> rongCloudManagerProvider;

  private final Provider<PangleAdManager> pangleAdManagerProvider;

  /**
   * Typed to Application, not a general Context; the binding behind it decides the exact instance.
   */
  private final Provider<Application> applicationProvider;

  public SplashViewModel_Factory(Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<RongCloudManager> rongCloudManagerProvider,
      Provider<PangleAdManager> pangleAdManagerProvider,
      Provider<Application> applicationProvider) {
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.getAppConfigUseCaseProvider = getAppConfigUseCaseProvider;
    this.rongCloudManagerProvider = rongCloudManagerProvider;
    this.pangleAdManagerProvider = pangleAdManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SplashViewModel get() {
    // Provider calls run left to right. An exception from one aborts the rest, and no view model
    // is created.
    return newInstance(userPrefsRepositoryProvider.get(), getAppConfigUseCaseProvider.get(), rongCloudManagerProvider.get(), pangleAdManagerProvider.get(), applicationProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<RongCloudManager> rongCloudManagerProvider,
      Provider<PangleAdManager> pangleAdManagerProvider,
      Provider<Application> applicationProvider) {
    return new SplashViewModel_Factory(userPrefsRepositoryProvider, getAppConfigUseCaseProvider, rongCloudManagerProvider, pangleAdManagerProvider, applicationProvider);
  }

  /**
   * Callers that hold all five dependencies can build the view model here without any provider.
   */
  public static SplashViewModel newInstance(UserPreferencesRepository userPrefsRepository,
      GetAppConfigUseCase getAppConfigUseCase, RongCloudManager rongCloudManager,
      PangleAdManager pangleAdManager, Application application) {
    return new SplashViewModel(userPrefsRepository, getAppConfigUseCase, rongCloudManager, pangleAdManager, application);
  }
}
