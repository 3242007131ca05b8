/*
 * Builds PangleAdManager objects for Dagger from two Providers stored at construction, one for a
 * Context and one for AppConfigManager. get fetches a value from each and passes both to
 * newInstance in that order.
 */
package com.syvolix.sharescreen.utils;

import android.content.Context;

import com.syvolix.sharescreen.data.remote.response.AppConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PangleAdManager_Factory implements Factory<PangleAdManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public PangleAdManager_Factory(Provider<Context> contextProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public PangleAdManager get() {
    // The Context is fetched before the AppConfigManager, and neither value is kept. Each call
    // therefore yields a new manager built from whatever the two Providers return at that moment.
    return newInstance(contextProvider.get(), appConfigManagerProvider.get());
  }

  public static PangleAdManager_Factory create(Provider<Context> contextProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new PangleAdManager_Factory(contextProvider, appConfigManagerProvider);
  }

  public static PangleAdManager newInstance(Context context, AppConfigManager appConfigManager) {
    return new PangleAdManager(context, appConfigManager);
  }
}
