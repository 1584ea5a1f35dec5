/*
 * Wraps a flow of JSON strings so each collector receives them decoded into maps by
 * DecodingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        // Decoding happens lazily, once per collection.
        flow.collect(DecodingCollector(collector, reference))
    }
}
