/*
 * Adapts a downstream collector: each emitted value is cast to String, parsed as JSON with the
 * given type reference into a list of maps, then forwarded.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

internal class MappingCollector(private val collector: FlowCollector<List<Map<String, Any?>>>, private val readTypeReference: TypeReference<List<Map<String, Any?>>>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(
            ObjectMapperFactory.getObjectMapper()
                .readValue(value as String, readTypeReference)
        )
    }

}
