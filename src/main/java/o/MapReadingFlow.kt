/*
 * Wraps a string flow so that collecting it parses every element into a map through
 * MapReadingCollector; nothing runs until collect is called.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapReadingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<*>
) : Flow<Map<String, Any>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        flow.collect(MapReadingCollector(collector, reference))
    }
}
