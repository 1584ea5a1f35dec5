/*
 * Turns an untyped flow into a flow of map lists: each collect subscribes to the source through a
 * ConvertingCollector carrying the type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapListFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(ConvertingCollector(collector, reference))
    }
}
