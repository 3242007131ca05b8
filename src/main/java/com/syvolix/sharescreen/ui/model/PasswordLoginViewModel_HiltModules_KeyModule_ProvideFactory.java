/*
 * Supplies the PasswordLoginViewModel key string through Dagger's Factory interface. create()
 * returns one shared instance from a lazily initialised holder class. get() delegates to
 * provide(), which throws rather than pass on a null key.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PasswordLoginViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
