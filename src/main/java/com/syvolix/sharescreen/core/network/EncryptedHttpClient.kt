/*
 * Dagger qualifier that keeps the encrypted OkHttpClient and Retrofit bindings apart from the
 * unencrypted ones.
 */
package com.syvolix.sharescreen.core.network

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class EncryptedHttpClient
