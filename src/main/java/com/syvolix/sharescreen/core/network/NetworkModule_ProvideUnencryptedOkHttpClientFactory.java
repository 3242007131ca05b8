/*
 * Builds an OkHttpClient from a FileUploadInterceptor and an ErrorInterceptor. Both are resolved
 * from providers on get() and passed to NetworkModule.provideUnencryptedOkHttpClient via the
 * static provideUnencryptedOkHttpClient. Unlike the encrypted client's factory, it supplies no
 * encryption or decryption interceptor.
 */
package com.syvolix.sharescreen.core.network;

import com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.FileUploadInterceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUnencryptedOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<FileUploadInterceptor> fileUploadInterceptorProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public NetworkModule_ProvideUnencryptedOkHttpClientFactory(Provider<FileUploadInterceptor> fileUploadInterceptorProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.fileUploadInterceptorProvider = fileUploadInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The file-upload interceptor is fetched first, then the error interceptor, matching the
    // parameter order of the module method.
    return provideUnencryptedOkHttpClient(fileUploadInterceptorProvider.get(), errorInterceptorProvider.get());
  }

  public static NetworkModule_ProvideUnencryptedOkHttpClientFactory create(Provider<FileUploadInterceptor> fileUploadInterceptorProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new NetworkModule_ProvideUnencryptedOkHttpClientFactory(fileUploadInterceptorProvider, errorInterceptorProvider);
  }

  public static OkHttpClient provideUnencryptedOkHttpClient(FileUploadInterceptor fileUploadInterceptor, ErrorInterceptor errorInterceptor) {
    // ErrorInterceptor is a @Singleton class, so within one singleton component this client and
    // the encrypted one receive the same instance.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUnencryptedOkHttpClient(fileUploadInterceptor, errorInterceptor));
  }
}
