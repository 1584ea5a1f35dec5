/*
 * Parses each incoming string into T using the given type reference, then emits the result
 * downstream. A parse exception propagates out of emit and ends the collection.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class SessionsNavLoad8MappingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(ApiClient.objectMapper().readValue(value, reference))
    }

}
