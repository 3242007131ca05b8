/*
 * Registers ForgotPasswordViewModel with Hilt: BindsModule maps its fully qualified class name to
 * the ViewModel, and KeyModule adds that same name to a string set.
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
public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must equal the string KeyModule.provide returns, character for character, so the set entry
     * and the map key name the same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel")
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel";
    }
  }
}
