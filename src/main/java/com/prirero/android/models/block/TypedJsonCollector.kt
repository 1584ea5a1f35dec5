package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Parses each JSON string it receives into the type given by [typeRef] and passes the result on. */
class TypedJsonCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // If parsing throws, the exception leaves emit before collector.emit, so nothing is passed
        // on for that string.
        val typedObject: T = ApiClient.objectMapper().readValue(value, typeRef)
        collector.emit(typedObject)
    }
}
