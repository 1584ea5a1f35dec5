/*
 * Runs a GET request and emits the response to the collector, converted by the object mapper to
 * the type that typeRef describes.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class BadgeFetchDecoder(
    private val key: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<*, *>,
    private val cache: Boolean,
    private val typeRef: TypeReference<*>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // If the request or the conversion throws, nothing is emitted and the exception reaches
        // whoever collects the flow.
        collector.emit(
            key
                .request("GET", endpoint, additionalHeaders = @Suppress("UNCHECKED_CAST") (additionalHeaders as Map<String, Any?>), cache = cache)
                .let { ApiClient.objectMapper().convertValue(it as String, typeRef) }
        )
    }
}
