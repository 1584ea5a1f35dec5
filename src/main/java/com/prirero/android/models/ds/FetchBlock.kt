/*
 * Issues a GET to the endpoint with the given headers and cache flag; the response is discarded
 * and nothing is emitted.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorLogger
import o.ApiClient

class FetchBlock(private val key: ApiClient, private val endpoint: String, private val additionalHeaders: Map<String, String>, private val cache: Boolean) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        try {
            key.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
        } catch (e: Exception) {
            // Request exceptions are logged and swallowed.
            ErrorLogger.log(e)
        }
    }
}
