/*
 * Sends one POST request with the stored body, headers and cache flag on each run. It converts the
 * response into a Badge through the shared object mapper and emits that single value to the
 * collector.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class BadgeFetchBlock(
        private val apiClient: ApiClient,
        private val endpoint: String,
        private val bodyWithRequiredParams: Map<String, Any>,
        private val additionalHeaders: Map<String, String>,
        private val cache: Boolean,
        private val typeRef: TypeReference<Badge>
) {
    suspend fun run(collector: FlowCollector<Badge>) {
        // Any request, cast or conversion failure propagates out of run, so nothing is emitted.
        collector.emit(
            ApiClient.objectMapper().convertValue(
                    apiClient.request(
                            "POST",
                            endpoint,
                            bodyWithRequiredParams,
                            additionalHeaders,
                            cache
                    ) as String,
                    typeRef
            )
        )
    }
}
