package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/** Parses each incoming JSON string with the shared mapper and passes the result downstream. */
class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    /**
     * Jackson throws on malformed JSON or a shape that does not match reference, which ends the
     * collection with that error.
     */
    override suspend fun emit(value: String) {
        val decoded = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(decoded)
    }
}
