/*
 * Performs a GET on the endpoint with the given headers and cache flag, then converts the response
 * text to T and emits it once to the supplied collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class FetchAndConvertBlock<T>(private val key: ApiClient, private val endpoint: String, private val additionalHeaders: Map<String, String>, private val cache: Boolean, private val typeRef: TypeReference<T>) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        val json = key.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache) as String
        collector.emit(ApiClient.objectMapper().convertValue(json, typeRef))
    }
}
