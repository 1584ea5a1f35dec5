/*
 * Wraps a source flow so that every collection runs the source through a MappingCollector, turning
 * each JSON string element into a list of maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappingFlow(private val source: Flow<Any?>, private val readTypeReference: TypeReference<List<Map<String, Any?>>>) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        source.collect(MappingCollector(collector, readTypeReference))
    }

}
