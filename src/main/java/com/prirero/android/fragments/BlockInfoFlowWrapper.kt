/*
 * Presents an untyped flow as a flow of BlockInfo lists. Each collect call collects the source and
 * passes every item to a BlockCollector, which is built from the downstream collector and the type
 * reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps an Any? Flow into a List<BlockInfo<*, *>> Flow
 */
class BlockInfoFlowWrapper(
    private val source: Flow<Any?>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Nothing runs until collect is called, and each call starts a new collection of source.
        source.collect(BlockCollector(collector, reference))
    }
}
