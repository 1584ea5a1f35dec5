/*
 * Decodes each incoming JSON string into the referenced type using the shared ApiClient object
 * mapper, then forwards the result downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class JsonListFlowCollector<T> constructor(
        private val collector: FlowCollector<T>,
        private val reference: TypeReference<T>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // If the JSON is malformed or mismatched, readValue throws here and nothing is emitted for
        // that string.
        val list: T = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(list)
    }
}
