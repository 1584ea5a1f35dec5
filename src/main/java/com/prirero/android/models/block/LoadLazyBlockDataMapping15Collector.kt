/*
 * Turns each incoming value into T by reading it as JSON text through the shared object mapper,
 * then passes it on.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class LoadLazyBlockDataMapping15Collector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Malformed JSON or a non-String value throws here and ends collection.
        collector.emit(
            ApiClient.objectMapper().readValue(value as String, typeRef)
        )
    }
}
