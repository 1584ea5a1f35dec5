/*
 * Parses each incoming value as JSON into T and re-emits it downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class DataFlowCollector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>):
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A non-String value throws ClassCastException here, so nothing is emitted.
        val json = value as String
        val data: T = ApiClient.objectMapper().readValue(json, typeRef)
        collector.emit(data)
    }
}
