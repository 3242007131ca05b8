/*
 * Registers PasswordLoginViewModel for injection through two modules. BindsModule puts the view
 * model into a string-keyed map of ViewModel, and KeyModule adds the same key string to a set of
 * strings.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PasswordLoginViewModel_HiltModules {
  private PasswordLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.PasswordLoginViewModel")
    public abstract ViewModel binds(PasswordLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the @StringKey on BindsModule.binds.
      return "com.syvolix.sharescreen.ui.model.PasswordLoginViewModel";
    }
  }
}
