/*
 * Hands the Retrofit obtained from its provider to AppModule's companion to produce a
 * FeedbackApiService.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.data.remote.FeedbackApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideFeedbackApiServiceFactory implements Factory<FeedbackApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideFeedbackApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackApiService get() {
    // Nothing is stored between calls. Every get() resolves Retrofit and calls the companion.
    return provideFeedbackApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideFeedbackApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideFeedbackApiServiceFactory(retrofitProvider);
  }

  public static FeedbackApiService provideFeedbackApiService(Retrofit retrofit) {
    // Callers with a Retrofit already can use this static method. checkNotNullFromProvides throws
    // on a null result.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideFeedbackApiService(retrofit));
  }
}
