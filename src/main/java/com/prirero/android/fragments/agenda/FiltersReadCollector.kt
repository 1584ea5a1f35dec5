/*
 * Works like FiltersParseCollector: each incoming value is cast to a JSON string, read into T with
 * the shared mapper, and forwarded downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class FiltersReadCollector<out T : Any>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val json = value as String
        val result = ApiClient.objectMapper().readValue(json, typeRef)
        collector.emit(result)
    }
}
