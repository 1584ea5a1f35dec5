/*
 * Each collect wraps the downstream collector in a JsonDecodingCollector with the type reference,
 * then collects the upstream strings through it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(private val upstream: Flow<String?>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        val decoder = JsonDecodingCollector(collector, typeReference)
        upstream.collect(decoder)
    }
}
