/*
 * Registers FeedbackListViewModel with the injector under its fully qualified class name.
 * KeyModule contributes the name to a string set, and BindsModule binds the view model into a
 * ViewModel map keyed by that same name, so the two must match.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedbackListViewModel_HiltModules {
  private FeedbackListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.syvolix.sharescreen.ui.model.FeedbackListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.FeedbackListViewModel")
    public abstract ViewModel binds(FeedbackListViewModel vm);
  }
}
