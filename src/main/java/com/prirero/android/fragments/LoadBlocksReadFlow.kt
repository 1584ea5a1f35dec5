/*
 * Adapts a flow of JSON strings into a flow of block lists: every collect re-collects the source
 * and routes each string through LoadBlocksReadCollector for decoding.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadBlocksReadFlow(
        private val flow: Flow<String>, private val reference: TypeReference<List<BlockInfo<*, *>>>) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(LoadBlocksReadCollector(collector, reference))
    }
}
