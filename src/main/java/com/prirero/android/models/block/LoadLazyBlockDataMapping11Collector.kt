/*
 * Parses each upstream value as JSON text into T with the shared object mapper and emits the
 * result downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class LoadLazyBlockDataMapping11Collector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A non-String value throws ClassCastException, which ends collection of the flow.
        collector.emit(
            ApiClient.objectMapper().readValue(value as String, typeRef)
        )
    }
}
