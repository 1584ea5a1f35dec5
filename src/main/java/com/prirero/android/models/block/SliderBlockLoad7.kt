/*
 * Fetches the endpoint with a GET request, converts the returned value into a block list through
 * typeRef, and emits that list once.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class SliderBlockLoad7(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<List<BlockInfo<*, *>>>
) {
    suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Request and conversion errors are not caught here, so they propagate to whoever calls
        // invoke.
        val rawJson = apiClient.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
        val mapped = ApiClient.objectMapper().convertValue(rawJson, typeRef)
        collector.emit(mapped)
    }
}
