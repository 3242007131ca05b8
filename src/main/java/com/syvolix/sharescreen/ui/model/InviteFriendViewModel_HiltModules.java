/*
 * Registers InviteFriendViewModel with Hilt: BindsModule maps its fully qualified class name to
 * the ViewModel, and KeyModule adds that name to a string set.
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
public final class InviteFriendViewModel_HiltModules {
  private InviteFriendViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match KeyModule.provide's string exactly; otherwise the set entry and the map
     * key refer to different names.
     */
    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.InviteFriendViewModel")
    public abstract ViewModel binds(InviteFriendViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.syvolix.sharescreen.ui.model.InviteFriendViewModel";
    }
  }
}
