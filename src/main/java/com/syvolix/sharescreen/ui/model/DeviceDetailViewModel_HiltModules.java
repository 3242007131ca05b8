/*
 * Registers DeviceDetailViewModel with the injector under its fully qualified class name.
 * KeyModule adds that name to a string set, and BindsModule places the view model in a ViewModel
 * map keyed by the same name, which the set entry must match.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceDetailViewModel_HiltModules {
  private DeviceDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.syvolix.sharescreen.ui.model.DeviceDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.DeviceDetailViewModel")
    public abstract ViewModel binds(DeviceDetailViewModel vm);
  }
}
