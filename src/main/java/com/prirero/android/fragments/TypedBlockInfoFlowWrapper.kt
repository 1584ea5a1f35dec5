/*
 * Turns a flow of JSON strings into a flow of BlockInfo lists by wrapping each downstream
 * collector in a TypedBlockInfoCollector that decodes every string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a String Flow into a List<BlockInfo<*, *>> Flow, decoding each item
 */
class TypedBlockInfoFlowWrapper(
    private val source: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // A readValue failure throws out of collect and ends the flow.
        source.collect(TypedBlockInfoCollector(collector, reference))
    }
}
