/*
 * Presents an upstream flow of JSON strings as a flow of decoded block lists, decoding only during
 * collection. AppEventLoader keeps only its first list.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventDecodingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<*>
) : Flow<List<BlockInfo<*, *>?>?> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>?>?>) {
        flow.collect(EventDecodingCollector(collector, reference))
    }
}
