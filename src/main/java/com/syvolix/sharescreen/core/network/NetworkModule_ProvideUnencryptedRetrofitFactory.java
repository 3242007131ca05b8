/*
 * Builds a Retrofit for Dagger by resolving an OkHttpClient and a Gson. It passes them to
 * NetworkModule.provideUnencryptedRetrofit through the static provideUnencryptedRetrofit.
 */
package com.syvolix.sharescreen.core.network;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUnencryptedRetrofitFactory implements Factory<Retrofit> {
  /**
   * The field type alone does not tell which OkHttpClient is used. Whichever provider is passed to
   * create() decides the client this Retrofit is built on.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> customGsonProvider;

  public NetworkModule_ProvideUnencryptedRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> customGsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.customGsonProvider = customGsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideUnencryptedRetrofit(okHttpClientProvider.get(), customGsonProvider.get());
  }

  public static NetworkModule_ProvideUnencryptedRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> customGsonProvider) {
    return new NetworkModule_ProvideUnencryptedRetrofitFactory(okHttpClientProvider, customGsonProvider);
  }

  public static Retrofit provideUnencryptedRetrofit(OkHttpClient okHttpClient, Gson customGson) {
    // Null from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUnencryptedRetrofit(okHttpClient, customGson));
  }
}
