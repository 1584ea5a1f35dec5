/*
 * Cold flow: each collect sends the upstream strings through a ReadJsonDecodingCollector, so
 * decoded lists of maps reach the collector and null strings produce nothing.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadJsonDecodingFlow(private val upstream: Flow<String?>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        val decoder = ReadJsonDecodingCollector(collector, typeReference)
        upstream.collect(decoder)
    }
}
