/*
 * Registers HistoryDevicesViewModel with Hilt: BindsModule maps its fully qualified class name to
 * the ViewModel, and KeyModule adds the same name to a string set.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A generated module to help Dagger+Hilt to find the corresponding {@link dagger.multibindings.IntoMap} binding.
 */
public final class HistoryDevicesViewModel_HiltModules {
  private HistoryDevicesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule.provide returns; if the two drift apart, the
     * key set and the map no longer name the same entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.HistoryDevicesViewModel")
    public abstract ViewModel binds(HistoryDevicesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.syvolix.sharescreen.ui.model.HistoryDevicesViewModel";
    }
  }
}
