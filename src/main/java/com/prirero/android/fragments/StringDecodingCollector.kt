/*
 * Parses each string it receives into T with the ApiClient object mapper and the type reference,
 * then emits the result downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class StringDecodingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val typeReference: TypeReference<T>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // If the input is malformed or does not match, readValue throws, nothing is emitted and
        // the error reaches the upstream collect.
        val decoded = ApiClient.objectMapper().readValue(value, typeReference)
        downstream.emit(decoded)
    }
}
