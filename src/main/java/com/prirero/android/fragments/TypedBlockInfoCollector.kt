package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Attempts to decode the received [String] into a List<BlockInfo<*, *>> and forwards to [collector]
 */
class TypedBlockInfoCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A malformed or mismatched JSON string throws here, ending the collection instead of
        // skipping the item.
        val typedValue = ApiClient.objectMapper().readValue<List<BlockInfo<*, *>>>(value, reference)
        collector.emit(typedValue)
    }
}
