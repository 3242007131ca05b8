/*
 * Declares one injection method for MyApplication, which the singleton component SingletonC
 * implements.
 */
package com.syvolix.sharescreen;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
