package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Collector that deserialises a JSON string into an object of type [T].
 */
class LoadSlotsFromDs15Collector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Each string is parsed separately, and malformed JSON throws here, ending the flow.
        val list = ApiClient.objectMapper().readValue(value, typeRef) as T
        collector.emit(list)
    }
}
