package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Requests [endpoint] with GET, converts the response with [typeRef]
 * and emits the result to the collector.
 */
internal class BlockDataFetcher(
    private val client: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean,
    private val typeRef: TypeReference<*>,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        // The request sends no body, and the cache flag is passed through unchanged.
        val bytes = client.read("GET", endpoint, null, additionalHeaders, cache)
        // convertValue maps an in-memory value instead of parsing JSON text.
        val block = ApiClient.objectMapper().convertValue(bytes, typeRef)
        collector.emit(block)
    }
}
