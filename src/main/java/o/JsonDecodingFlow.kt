/*
 * Flow that, on each collection, runs the upstream strings through a JsonDecodingCollector built
 * with the type reference and the downstream collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<*>
) : Flow<List<Map<String, Any?>>?> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>?>) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}
