/*
 * Sends a POST request with the configured body, headers and cache flag and discards its response,
 * so nothing is emitted to the collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient
import common.ErrorLogger

class LoadLazyBlockDataPost(
    private val client: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
    private val additionalHeaders: Map<String, Any>,
    private val cache: Boolean
) {

    // Fires the POST request and only logs a failure.
    suspend fun invoke(collector: FlowCollector<*>) {
        // Exceptions are logged rather than rethrown, so the caller's flow carries on normally.
        try {
            client.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }
}
