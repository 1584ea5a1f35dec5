/*
 * Sends one POST request with the configured body, headers and cache flag, then emits the response
 * converted to T by the shared object mapper.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class LoadLazyBlockDataFetch<T>(
    private val client: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
    private val additionalHeaders: Map<String, Any>,
    private val cache: Boolean,
    private val typeRef: TypeReference<T>
) {

    suspend fun invoke(collector: FlowCollector<T>) {
        // A non-String response fails this cast, and the exception propagates before anything is
        // emitted.
        val result = client.request(
            "POST",
            endpoint,
            bodyWithRequiredParams,
            additionalHeaders,
            cache
        ) as String
        collector.emit(
            ApiClient.objectMapper().convertValue(result, typeRef)
        )
    }
}
