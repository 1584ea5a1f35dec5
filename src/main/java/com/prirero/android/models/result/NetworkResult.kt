package com.prirero.android.models.result

/**
 * The outcome of a network call: its data, the error it failed with (and the HTTP code when a
 * response came back), or that it is still loading.
 */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()

    data class Error(val exception: Throwable, val httpCode: Int? = null) : NetworkResult<Nothing>()

    object Loading : NetworkResult<Nothing>()
}
