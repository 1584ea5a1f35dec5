/*
 * Fetches blocks with one POST through ApiClient.request and emits the converted list to the given
 * collector, once per call.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ApiClient.loadBlocks(
    collector: FlowCollector<List<BlockInfo<*, *>>>,
    endpoint: String,
    body: Map<String, Any?>,
    headers: Map<String, String>,
    useCache: Boolean,
    typeRef: TypeReference<List<BlockInfo<*, *>>>,
) {
    val response: String = request<String>("POST", endpoint, body, headers, useCache)
    // Converts the fetched value into typeRef's type; if conversion throws, emit is never reached.
    val convertValue: List<BlockInfo<*, *>> = ApiClient.objectMapper().convertValue(response, typeRef)
    collector.emit(convertValue)
}
