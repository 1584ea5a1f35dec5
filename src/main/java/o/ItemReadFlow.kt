/*
 * Presents a string flow as a flow of maps: each collect wraps the downstream collector in
 * ItemReadCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ItemReadFlow(private val flow: Flow<String>, private val reference: TypeReference<Map<String, Any?>>) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(ItemReadCollector(collector, reference))
    }
}
