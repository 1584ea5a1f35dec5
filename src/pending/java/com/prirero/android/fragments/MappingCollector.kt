package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.JsonUtils

internal class MappingCollector(private val collector: FlowCollector<List<Map<String, Any?>>>, private val readTypeReference: TypeReference<List<Map<String, Any?>>>) : FlowCollector<Any?> {

    /**
     * Each value must be a JSON string. A null or non-String value, or unparseable JSON, throws
     * and ends collection.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(
            JsonUtils.getMapper()
                .readValue(value as String, readTypeReference)
        )
    }

}
