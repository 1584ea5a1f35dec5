package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient

/** A flow collector that deserializes each JSON string with the type reference and emits the result downstream */
class ReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A string that is not valid JSON for typeRef throws out of emit, ending collection
        // without emitting it.
        val result: T = ApiClient.objectMapper().readValue(value, typeRef)
        collector.emit(result)
    }
}
