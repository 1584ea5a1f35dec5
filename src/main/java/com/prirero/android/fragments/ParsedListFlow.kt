/*
 * Flow adapter that parses each upstream JSON string into a list of maps when collected and emits
 * it downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParsedListFlow(
        private val flow: Flow<String>,
        private val reference: TypeReference<List<Map<String, Any>>>) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // A fresh parsing collector is made for every collect call, so separate collections share
        // no state.
        flow.collect(ParsedListFlowCollector(collector, reference))
    }
}
