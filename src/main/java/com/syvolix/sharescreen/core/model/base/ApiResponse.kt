/*
 * Two-case result type: Success carries data, and Error, typed Nothing, fits any ApiResponse<T>.
 */
package com.syvolix.sharescreen.core.model.base

sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()
    data class Error(val code: Int, val message: String) : ApiResponse<Nothing>()
}
