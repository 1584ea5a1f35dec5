/*
 * Presents an untyped flow as a flow of map lists; each collect call collects the upstream flow
 * again, passing every value to a TypedListCollector built with the given TypeReference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedListFlow(private val flow: Flow<Any?>, private val reference: TypeReference<*>) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(TypedListCollector(collector, reference))
    }
}
