/*
 * Registers LoginViewModel with Hilt: BindsModule maps its fully qualified class name to the
 * ViewModel, and KeyModule adds that name to a string set.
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
public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must stay identical to the string KeyModule.provide returns, so the key set and the map
     * agree on this entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.syvolix.sharescreen.ui.model.LoginViewModel";
    }
  }
}
