/*
 * Turns a flow of strings into a flow of BlockInfo lists. Each collect call starts a fresh
 * collection of the upstream and passes every string to a BlockCollector built from the downstream
 * collector and the type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockInfoDecodingFlow(
    private val upstream: Flow<String>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Nothing is read until collect is called, and the flow has no state that two collections
        // share.
        upstream.collect(BlockCollector(collector, typeReference))
    }
}
