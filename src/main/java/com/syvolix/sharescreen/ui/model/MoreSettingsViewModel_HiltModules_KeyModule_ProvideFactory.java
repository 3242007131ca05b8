/*
 * Supplies the MoreSettingsViewModel key string to Dagger through one shared factory whose get
 * delegates to the static provide.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null, rather than adding null to
    // the key set.
    return Preconditions.checkNotNullFromProvides(MoreSettingsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built once, by class initialization, on the first create call.
   */
  private static final class InstanceHolder {
    private static final MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
