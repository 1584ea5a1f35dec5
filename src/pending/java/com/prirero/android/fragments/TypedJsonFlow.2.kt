/*
 * Wraps a flow of JSON strings so that each value is parsed with the given type reference through
 * TypedJsonCollector before it reaches the downstream collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedJsonFlow(
        private val source: Flow<Any>,
        private val typeRef: TypeReference<*>
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        source.collect(TypedJsonCollector(collector, typeRef))

    }

}
