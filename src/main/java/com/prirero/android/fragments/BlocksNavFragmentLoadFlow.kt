/*
 * Presents an untyped upstream flow as a flow of BlockInfo lists by decoding each element through
 * the given type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksNavFragmentLoadFlow(
        private val flow: Flow<Any?>,
        private val typeReference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Each collect call collects the upstream flow again, so cast and parse exceptions reach
        // the caller.
        return flow.collect(BlocksNavFragmentLoadCollector(collector, typeReference))
    }
}
