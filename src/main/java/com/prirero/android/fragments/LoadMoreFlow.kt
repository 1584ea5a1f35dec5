/*
 * Wraps a string flow so that collectors receive decoded block lists; decoding happens per item
 * inside LoadMoreCollector, and the source is collected afresh on every collect call.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreFlow(
        private val flow: Flow<String>, private val reference: TypeReference<List<BlockInfo<*, *>>>) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(LoadMoreCollector(collector, reference))
    }
}
