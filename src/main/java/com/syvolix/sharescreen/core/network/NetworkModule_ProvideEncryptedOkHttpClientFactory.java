/*
 * Builds an OkHttpClient from three interceptors: an EncryptionInterceptor, a
 * DecryptionInterceptor and an ErrorInterceptor. All three are resolved from providers on get()
 * and passed to NetworkModule.provideEncryptedOkHttpClient via the static
 * provideEncryptedOkHttpClient. How the interceptors are arranged inside the client is decided by
 * that module method, not here.
 */
package com.syvolix.sharescreen.core.network;

import com.syvolix.sharescreen.core.network.interceptor.DecryptionInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.EncryptionInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideEncryptedOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<EncryptionInterceptor> encryptionInterceptorProvider;

  private final Provider<DecryptionInterceptor> decryptionInterceptorProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public NetworkModule_ProvideEncryptedOkHttpClientFactory(Provider<EncryptionInterceptor> encryptionInterceptorProvider, Provider<DecryptionInterceptor> decryptionInterceptorProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.encryptionInterceptorProvider = encryptionInterceptorProvider;
    this.decryptionInterceptorProvider = decryptionInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() asks all three providers and builds a client again. The interceptor classes are
    // marked @Singleton, so within one singleton component the same three interceptor instances
    // are passed each time. The client itself is built anew unless its own binding is scoped.
    return provideEncryptedOkHttpClient(encryptionInterceptorProvider.get(), decryptionInterceptorProvider.get(), errorInterceptorProvider.get());
  }

  public static NetworkModule_ProvideEncryptedOkHttpClientFactory create(Provider<EncryptionInterceptor> encryptionInterceptorProvider, Provider<DecryptionInterceptor> decryptionInterceptorProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new NetworkModule_ProvideEncryptedOkHttpClientFactory(encryptionInterceptorProvider, decryptionInterceptorProvider, errorInterceptorProvider);
  }

  public static OkHttpClient provideEncryptedOkHttpClient(EncryptionInterceptor encryptionInterceptor, DecryptionInterceptor decryptionInterceptor, ErrorInterceptor errorInterceptor) {
    // A null client from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideEncryptedOkHttpClient(encryptionInterceptor, decryptionInterceptor, errorInterceptor));
  }
}
