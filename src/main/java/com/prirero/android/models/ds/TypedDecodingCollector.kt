/*
 * Parses each incoming JSON string into T with the shared object mapper and forwards the result
 * downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class TypedDecodingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse error is thrown here and ends the collection.
        val decoded = ApiClient.objectMapper().readValue(value, typeRef)
        downstream.emit(decoded)
    }
}
