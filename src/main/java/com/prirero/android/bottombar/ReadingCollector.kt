/*
 * Accepts untyped values, treats each as a JSON string, parses it into T with the shared object
 * mapper and type reference, and emits the result downstream.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

@Suppress("EXPERIMENTAL_API_USAGE")
internal class ReadingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        with(value as String) {
            collector.emit(ApiClient.objectMapper().readValue(this, reference))
        }
    }
}
