/*
 * Parses each incoming JSON string into a list of maps and passes it downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class ParsingCollector(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that isn't a String, or fails to parse, throws here and ends the collection.
        val parsed = ApiClient.objectMapper().readValue(value as String, typeRef)
        collector.emit(parsed)
    }
}
