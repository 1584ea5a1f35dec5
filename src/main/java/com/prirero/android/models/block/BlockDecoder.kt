package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Reads each JSON string with [typeRef] and passes the result downstream.
 */
internal class BlockDecoder(
    private val downstream: FlowCollector<Any?>,
    private val typeRef: TypeReference<*>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON throws and ends the flow; a JSON null literal gives a null block.
        val block: Any? = ApiClient.objectMapper().readValue(value, typeRef)
        downstream.emit(block)
    }
}
