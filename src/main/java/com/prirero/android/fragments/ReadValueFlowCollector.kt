/*
 * Parses every emitted JSON string into the referenced type via ApiClient's object mapper and
 * passes the value to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class ReadValueFlowCollector<T> constructor(
        private val collector: FlowCollector<T>,
        private val reference: TypeReference<T>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The emit below runs only if parsing succeeds.
        val list: T = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(list)
    }
}
