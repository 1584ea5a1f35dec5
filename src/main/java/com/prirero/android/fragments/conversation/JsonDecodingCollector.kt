/*
 * Parses each JSON string with the shared ApiClient object mapper and the given type reference,
 * then emits the result downstream unchecked as T; a parse failure ends collection.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient

class JsonDecodingCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<*>) : FlowCollector<String> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: String) {
        collector.emit(
            ApiClient.objectMapper().readValue(value, reference) as T,
        )
    }
}
