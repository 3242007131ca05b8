/*
 * Declares the single method through which a MainActivity instance receives its injected fields.
 */
package com.syvolix.sharescreen;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
