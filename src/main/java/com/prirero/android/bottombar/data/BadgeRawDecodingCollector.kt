/*
 * Takes raw values, reads each as a JSON string into T with the shared object mapper, and emits
 * the result downstream.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class BadgeRawDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The cast throws for any value that is not a String.
        val result = ApiClient.objectMapper().readValue(value as String, typeRef)
        collector.emit(result)
    }
}
