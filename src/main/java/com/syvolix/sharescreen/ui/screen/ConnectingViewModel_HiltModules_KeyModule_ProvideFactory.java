/*
 * Supplies the key string from ConnectingViewModel_HiltModules.KeyModule.provide to Dagger; get
 * and the static provide both call that method and fail on a null result.
 */
package com.syvolix.sharescreen.ui.screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConnectingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConnectingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE only on the first create call, once and thread-safely, and every later
   * create returns it.
   */
  private static final class InstanceHolder {
    private static final ConnectingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
