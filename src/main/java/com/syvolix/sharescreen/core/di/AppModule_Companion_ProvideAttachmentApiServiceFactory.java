/*
 * Creates the AttachmentApiService by handing the Retrofit instance from its provider to the
 * provides method on AppModule's companion object.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.data.remote.AttachmentApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideAttachmentApiServiceFactory implements Factory<AttachmentApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideAttachmentApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttachmentApiService get() {
    // No caching: each get() pulls Retrofit and asks the companion again.
    return provideAttachmentApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideAttachmentApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideAttachmentApiServiceFactory(retrofitProvider);
  }

  public static AttachmentApiService provideAttachmentApiService(Retrofit retrofit) {
    // The static form lets a caller holding a Retrofit skip the provider. A null result throws.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAttachmentApiService(retrofit));
  }
}
