/*
 * Builds a DeviceApiService from the Retrofit its provider yields, via the companion object of
 * AppModule.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.data.remote.DeviceApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideDeviceApiServiceFactory implements Factory<DeviceApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideDeviceApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceApiService get() {
    // Each get() repeats the Retrofit lookup and the module call.
    return provideDeviceApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideDeviceApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideDeviceApiServiceFactory(retrofitProvider);
  }

  public static DeviceApiService provideDeviceApiService(Retrofit retrofit) {
    // The static variant needs no provider. A null service from the module raises an exception
    // here.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideDeviceApiService(retrofit));
  }
}
