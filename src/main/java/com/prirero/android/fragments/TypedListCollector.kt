package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/** Decodes each upstream JSON string into a list of maps by the given type and hands it on. */
class TypedListCollector(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val parsed = ApiClient.objectMapper().readValue(value as String, reference) as List<Map<String, Any?>>
        collector.emit(parsed)
    }
}
