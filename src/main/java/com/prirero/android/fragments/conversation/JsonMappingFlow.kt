/*
 * Makes a flow of JSON strings into a flow of map lists; each collect re-collects the source
 * through JsonDecodingCollector, which decodes one string at a time.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonMappingFlow(private val flow: Flow<String>, private val reference: TypeReference<*>) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}
