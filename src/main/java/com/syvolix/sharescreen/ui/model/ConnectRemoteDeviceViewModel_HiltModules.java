/*
 * Registers ConnectRemoteDeviceViewModel with the injector by its fully qualified class name.
 * KeyModule contributes the name to a string set, and BindsModule binds the view model into a
 * ViewModel map under that same name, so renaming the class means updating both strings together.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConnectRemoteDeviceViewModel_HiltModules {
  private ConnectRemoteDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.syvolix.sharescreen.ui.model.ConnectRemoteDeviceViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.ConnectRemoteDeviceViewModel")
    public abstract ViewModel binds(ConnectRemoteDeviceViewModel vm);
  }
}
