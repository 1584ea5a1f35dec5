/*
 * Decodes each JSON string from the source flow into a list of string-keyed maps, emitting them in
 * order.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Malformed JSON makes the parser throw, which ends collection.
        source.collect(JsonDecodingCollector(collector, reference))
    }
}
