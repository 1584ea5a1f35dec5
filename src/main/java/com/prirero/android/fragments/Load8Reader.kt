/*
 * Wraps a collector so that each emitted value is parsed as JSON into the given type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class Load8Reader(private val downstream: FlowCollector<Any>, private val typeRef: TypeReference<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a String throws ClassCastException before parsing starts.
        downstream.emit(ApiClient.objectMapper().readValue(value as String, typeRef))
    }
}
