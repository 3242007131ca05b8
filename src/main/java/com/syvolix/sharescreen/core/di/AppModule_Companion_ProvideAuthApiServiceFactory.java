/*
 * Turns the Retrofit from its provider into an AuthApiService through AppModule's companion
 * provides method.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.data.remote.AuthApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideAuthApiServiceFactory implements Factory<AuthApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideAuthApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApiService get() {
    // Resolution is deferred until get() and repeated on every call.
    return provideAuthApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideAuthApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideAuthApiServiceFactory(retrofitProvider);
  }

  public static AuthApiService provideAuthApiService(Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null service from the companion with an exception.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAuthApiService(retrofit));
  }
}
