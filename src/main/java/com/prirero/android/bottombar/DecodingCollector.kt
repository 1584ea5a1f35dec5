/*
 * Decodes each incoming string into T with the ApiClient object mapper, then passes the result on
 * downstream.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class DecodingCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<String>  {
    override suspend fun emit(value: String) {
        // Decode errors propagate, ending collection.
        collector.emit(ApiClient.objectMapper().readValue(value, reference))
    }
}
