/*
 * Wraps a typed collector so each JSON string emitted into it is decoded with the shared object
 * mapper and typeRef, then passed on.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import data.CalendarDataSource

// Decodes each JSON string and forwards the decoded value downstream.
internal class JsonDecodingCollector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A decoding exception escapes emit and ends the upstream collection.
        val obj = CalendarDataSource.objectMapper().readValue<T>(value, typeRef)
        collector.emit(obj)
    }
}
