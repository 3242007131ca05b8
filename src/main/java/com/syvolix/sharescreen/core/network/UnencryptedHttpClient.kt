/*
 * Dagger qualifier that picks the upload client and its Retrofit, which have 120-second timeouts
 * and no encryption interceptors.
 */
package com.syvolix.sharescreen.core.network

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UnencryptedHttpClient
