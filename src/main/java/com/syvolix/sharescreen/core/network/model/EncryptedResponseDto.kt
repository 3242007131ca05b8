/*
 * Holds a response's data string and its iv string together.
 */
package com.syvolix.sharescreen.core.network.model

data class EncryptedResponseDto(
    val data: String,
    val iv: String
)
