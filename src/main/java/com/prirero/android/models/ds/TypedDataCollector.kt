/*
 * Decodes each JSON string it receives into T with ApiClient's object mapper and emits it; parsing
 * errors propagate out of emit.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class TypedDataCollector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val json = value as String
        val data: T = ApiClient.objectMapper().readValue(json, typeRef)
        collector.emit(data)
    }
}
