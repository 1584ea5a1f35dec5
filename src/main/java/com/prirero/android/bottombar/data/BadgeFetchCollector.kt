/*
 * Sends a GET request to the endpoint with the given headers and cache flag, returning normally
 * whether or not the request succeeds.
 */
package com.prirero.android.bottombar.data

import o.ApiClient
import common.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

class BadgeFetchCollector(
    private val key: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<*, *>,
    private val cache: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<Badge?>) {
        try {
            key.request("GET", endpoint, additionalHeaders = @Suppress("UNCHECKED_CAST") (additionalHeaders as Map<String, Any?>), cache = cache)
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so the caller sees a normal return.
            ErrorLogger.log(e)
        }
    }
}
