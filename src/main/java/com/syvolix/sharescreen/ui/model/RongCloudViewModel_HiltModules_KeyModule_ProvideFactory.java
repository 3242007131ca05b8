/*
 * Provides the RongCloudViewModel key string as a Dagger Factory. create() always returns the one
 * instance from a holder class that is initialised on first use. get() delegates to provide(),
 * which rejects a null key.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RongCloudViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RongCloudViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RongCloudViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RongCloudViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RongCloudViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
