/*
 * Creates OneClickLoginManager objects for Dagger. Each get pulls a Context from the stored
 * Provider and hands it to newInstance.
 */
package com.syvolix.sharescreen.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneClickLoginManager_Factory implements Factory<OneClickLoginManager> {
  private final Provider<Context> contextProvider;

  public OneClickLoginManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OneClickLoginManager get() {
    // Each call constructs a fresh manager. Nothing is cached here, so any single-instance
    // behaviour must come from scoping outside this class.
    return newInstance(contextProvider.get());
  }

  public static OneClickLoginManager_Factory create(Provider<Context> contextProvider) {
    return new OneClickLoginManager_Factory(contextProvider);
  }

  public static OneClickLoginManager newInstance(Context context) {
    return new OneClickLoginManager(context);
  }
}
