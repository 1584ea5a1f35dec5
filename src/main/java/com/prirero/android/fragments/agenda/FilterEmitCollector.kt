package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

// Collector implementation that deserialises the JSON input before forwarding the emit
class FilterEmitCollector<T : Any>(private val collector: FlowCollector<T>,
                                   private val typeRef: TypeReference<T>
) : FlowCollector<Any?> {

    /**
     * Each upstream value must be a JSON string; any other type fails the cast and ends the
     * collection.
     */
    override suspend fun emit(value: Any?) = collector.emit(
            ApiClient.objectMapper().readValue(value as String, typeRef)
    )

}
