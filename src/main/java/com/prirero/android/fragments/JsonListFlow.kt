/*
 * Turns a flow of JSON strings into a flow of lists of maps. Each string is decoded only when the
 * flow is collected.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JsonListFlow(
        private val flow: Flow<String>,
        private val reference: TypeReference<List<Map<String, Any>>>) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Each collect call wraps the caller's collector, so every upstream string is parsed and
        // passed on in order.
        flow.collect(JsonListFlowCollector(collector, reference))
    }
}
