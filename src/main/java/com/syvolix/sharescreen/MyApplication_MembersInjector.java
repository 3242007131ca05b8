/*
 * Fills the appConfigManager and pangleAdManager fields of a MyApplication from two providers.
 * injectMembers takes one value from each provider, the configuration manager first, and passes it
 * to a public static setter that writes the field directly.
 */
package com.syvolix.sharescreen;

import com.syvolix.sharescreen.data.remote.response.AppConfigManager;
import com.syvolix.sharescreen.utils.PangleAdManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider< PangleAdManager> pangleAdManagerProvider;

  public MyApplication_MembersInjector(Provider<AppConfigManager> appConfigManagerProvider,
      Provider<PangleAdManager> pangleAdManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.pangleAdManagerProvider = pangleAdManagerProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider< PangleAdManager> pangleAdManagerProvider) {
    return new MyApplication_MembersInjector(appConfigManagerProvider, pangleAdManagerProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectAppConfigManager(instance, appConfigManagerProvider.get());
    injectPangleAdManager(instance, pangleAdManagerProvider.get());
  }

  /**
   * Direct assignment means MyApplication must keep both fields non-private and reachable from
   * this package. The setter does not check for null, so a null argument is stored as it is.
   */
  public static void injectAppConfigManager(MyApplication instance,
      AppConfigManager appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }

  public static void injectPangleAdManager(MyApplication instance,
      PangleAdManager pangleAdManager) {
    instance.pangleAdManager = pangleAdManager;
  }
}
