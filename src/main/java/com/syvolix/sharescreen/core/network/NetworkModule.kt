package com.syvolix.sharescreen.core.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.syvolix.sharescreen.adapter.PaymentInfoAdapter
import com.syvolix.sharescreen.core.network.interceptor.DecryptionInterceptor
import com.syvolix.sharescreen.core.network.interceptor.EncryptionInterceptor
import com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor
import com.syvolix.sharescreen.core.network.interceptor.FileUploadInterceptor
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule{

    /**
     * One Gson is shared by both Retrofit instances, so PaymentInfo is always parsed through
     * PaymentInfoAdapter.
     */
    @Singleton
    @Provides
    fun provideGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(PaymentInfo::class.java, PaymentInfoAdapter())
            .create()
    }


    /**
     * 提供 OkHttpClient 实例。
     * @param encryptionInterceptor 请求加密拦截器
     * @param decryptionInterceptor 响应解密拦截器
     * @param errorInterceptor 错误处理拦截器
     * @return OkHttpClient 实例
     */
    @EncryptedHttpClient
    @Singleton
    @Provides
    fun provideEncryptedOkHttpClient(
        encryptionInterceptor: EncryptionInterceptor,
        decryptionInterceptor: DecryptionInterceptor,
        errorInterceptor: ErrorInterceptor
    ): OkHttpClient {
        // Interceptors run in the order added: encryption, then decryption, then error handling.
        // Only the connect timeout is set, so read and write keep OkHttp's 10-second default.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(encryptionInterceptor)
            .addInterceptor(decryptionInterceptor)
            .addInterceptor(errorInterceptor)
            .build()
    }

    /**
     * This client carries the upload signing and the error interceptor. Connect, read and write
     * timeouts are all 120 seconds, four times the encrypted client's connect timeout.
     */
    @UnencryptedHttpClient
    @Singleton
    @Provides
    fun provideUnencryptedOkHttpClient(
        fileUploadInterceptor: FileUploadInterceptor,
        errorInterceptor: ErrorInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(fileUploadInterceptor)
            .addInterceptor(errorInterceptor)
            .build()
    }

    /**
     * 提供 Retrofit 实例。
     * @param okHttpClient OkHttpClient 实例
     * @param customGson 用于 GSON 转换器的自定义 Gson 实例
     * @return Retrofit 实例
     */
    @Singleton
    @EncryptedHttpClient
    @Provides
    fun provideEncryptedRetrofit(
        @EncryptedHttpClient okHttpClient: OkHttpClient,
        customGson: Gson
    ): Retrofit {
        // Both Retrofit instances use the same base URL and Gson. Only the client differs, so the
        // qualifier alone decides whether calls are encrypted. The base URL must end in "/" or
        // Retrofit rejects it.
        return Retrofit.Builder()
            .baseUrl(ApiSettings.baseUrl)
            .client(okHttpClient) // 使用加密的 OkHttpClient
            // Use the custom Gson instance for JSON serialization/deserialization
            .addConverterFactory(GsonConverterFactory.create(customGson))
            .build()
    }

    @Singleton
    @UnencryptedHttpClient
    @Provides
    fun provideUnencryptedRetrofit(
        @UnencryptedHttpClient okHttpClient: OkHttpClient,
        customGson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ApiSettings.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(customGson))
            .build()
    }
}
