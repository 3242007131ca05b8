/*
 * Serves the ConnectRemoteDeviceViewModel key string through a Factory. get delegates to the
 * static provide, which calls KeyModule.provide and runs the constant through a non-null check,
 * and create always returns the single instance built lazily by InstanceHolder.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectRemoteDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConnectRemoteDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConnectRemoteDeviceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ConnectRemoteDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectRemoteDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
