/*
 * Produces a ConfigApiService by feeding the provided Retrofit into
 * AppModule.Companion.provideConfigApiService.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.network.data.remote.ConfigApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideConfigApiServiceFactory implements Factory<ConfigApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideConfigApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigApiService get() {
    // Retrofit is looked up anew on each call. This class holds no service.
    return provideConfigApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideConfigApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideConfigApiServiceFactory(retrofitProvider);
  }

  public static ConfigApiService provideConfigApiService(Retrofit retrofit) {
    // The static entry point takes Retrofit directly. A null from the companion throws instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideConfigApiService(retrofit));
  }
}
