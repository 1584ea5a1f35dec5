/*
 * Adapts a flow of JSON strings into a flow of T by parsing each emitted string with the shared
 * ApiClient mapper and forwarding the result downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient

class LoadLazyBlockData4Collector<T>(val thisUnsafeFlow: FlowCollector<T?>, val typeRefInlined: TypeReference<T>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val data = ApiClient.objectMapper().readValue<T>(value, typeRefInlined)
        thisUnsafeFlow.emit(data)
    }
}
