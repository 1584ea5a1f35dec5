/*
 * Receives raw JSON strings and emits each one decoded as T; malformed input makes readValue
 * throw, which aborts the surrounding collect.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class LoadBlocksReadCollector<T>(
        private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.objectMapper().readValue(value, reference))
    }
}
