/*
 * Parses each JSON string into typeRef's type with the shared object mapper and emits the result
 * downstream; parse errors propagate.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class SliderBlockLoad8Collector32<T>(
    private val downstream: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(ApiClient.objectMapper().readValue(value, typeRef))
    }
}
