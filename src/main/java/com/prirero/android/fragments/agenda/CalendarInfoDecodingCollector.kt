/*
 * Turns each upstream value, expected to be JSON text, into a T using the shared object mapper and
 * forwards it to the wrapped collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class CalendarInfoDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a String or null fails this cast.
        val json = value as String?

        val result = ApiClient.objectMapper().readValue(json, typeRef)

        collector.emit(result)
    }
}
