/*
 * Turns a flow of JSON strings into a flow of lists of maps. Each collection hands every string to
 * SessionsNavLoad8MappingCollector, which parses it with the shared object mapper.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionsNavLoad8MappedFlow(
    private val flow : Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(SessionsNavLoad8MappingCollector(collector, reference))
    }
}
