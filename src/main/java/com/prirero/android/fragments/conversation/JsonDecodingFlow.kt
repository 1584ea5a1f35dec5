/*
 * Turns a flow of JSON strings into a flow of decoded map lists; each string is parsed only when
 * collected, through JsonDecodingCollector with the given type reference.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(private val source : Flow<String>, private val reference : TypeReference<List<Map<String, Any?>>>) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        source.collect(JsonDecodingCollector(collector, reference))
    }
}
