/*
 * Wraps a flow so that collecting it decodes each string element into a map through
 * DecodingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlow(
    private val flow: Flow<*>,
    private val reference: TypeReference<*>
) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        // Decoding happens lazily, per element, during collection.
        flow.collect(DecodingCollector(collector, reference))
    }
}
