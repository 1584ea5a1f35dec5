/*
 * Performs the same decode-then-forward step: each value is read as JSON text into T with the
 * shared mapper, then emitted downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class CalendarInfoDecodingCollectorAlt<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val json = value as String?

        val result = ApiClient.objectMapper().readValue(json, typeRef)

        // This emit is reached only after decoding succeeds, so a parse error forwards nothing.
        collector.emit(result)
    }
}
