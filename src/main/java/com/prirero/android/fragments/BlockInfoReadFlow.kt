/*
 * Turns a flow of JSON strings into a flow of BlockInfo lists. It routes every upstream string
 * through a StringDecodingCollector using the given type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockInfoReadFlow(
    private val upstream: Flow<String>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // If a string fails to parse, the exception stops this collection.
        upstream.collect(StringDecodingCollector(collector, typeReference))
    }
}
