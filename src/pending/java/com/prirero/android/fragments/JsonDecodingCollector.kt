package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.SearchDependencies
import kotlinx.coroutines.flow.FlowCollector

/** Parses each incoming JSON string with the shared mapper and passes the result downstream. */
class JsonDecodingCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    /**
     * Jackson throws on malformed JSON or a shape that does not match reference, which ends the
     * collection with that error.
     */
    override suspend fun emit(value: String) {
        val decoded = SearchDependencies.json.mapper().readValue(value, reference)
        collector.emit(decoded)
    }
}
