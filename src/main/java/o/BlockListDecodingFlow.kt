/*
 * Wraps a flow of JSON strings so that each emission is decoded with the given type reference
 * before the downstream collector sees it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockListDecodingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<*>
) : Flow<List<BlockInfo<*, *>?>?> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>?>?>) {
        // Upstream work runs only while this flow is being collected.
        flow.collect(BlockListDecodingCollector(collector, reference))
    }
}
