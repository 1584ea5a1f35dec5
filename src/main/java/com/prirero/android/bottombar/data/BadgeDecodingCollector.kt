/*
 * Wraps a collector of decoded values so it accepts raw JSON, parsing each value with the shared
 * object mapper before passing it on.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class BadgeDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a String fails this cast with a ClassCastException.
        val result = ApiClient.objectMapper().readValue(value as String, typeRef)
        collector.emit(result)
    }
}
