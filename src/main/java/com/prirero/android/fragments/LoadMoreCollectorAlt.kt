/*
 * Decodes each JSON string into T and then emits it to the wrapped collector; readValue finishes
 * before emit, so a parse error emits nothing.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreCollectorAlt<T>(
        private val read: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        ApiClient.objectMapper().readValue(value, reference).also { read.emit(it) }
    }
}
