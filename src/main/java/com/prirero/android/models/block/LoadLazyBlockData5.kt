/*
 * Sends a GET to a fixed endpoint with the given headers and cache flag and discards the response.
 * Any Exception is logged through ErrorLogger instead of propagating.
 */
package com.prirero.android.models.block

import common.ErrorLogger
import o.ApiClient

class LoadLazyBlockData5(val service: ApiClient, val endpoint : String, val additionalHeaders : Map<*, *>, val cache : Boolean) {
    suspend fun loadMore() {
        try {
            service.request(
                "GET",
                endpoint,
                additionalHeaders = additionalHeaders,
                cache = cache
            )
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
}
