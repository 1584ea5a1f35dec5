/*
 * Collector that reads each JSON string into the referenced type with ApiClient's object mapper
 * and re-emits the parsed value.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class ParsedListFlowCollector<T> constructor(
        private val collector: FlowCollector<T>,
        private val reference: TypeReference<T>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A Jackson parse error propagates from here to the collecting coroutine and skips the
        // emit.
        val list: T = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(list)
    }
}
