package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Turns a flow of JSON strings into a flow of parsed maps. */
class JsonMapFlow(
    private val upstream: Flow<String>,
    private val reference: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        // Nothing is parsed until collected; each collect call runs upstream again and parses
        // every string anew.
        upstream.collect(ReadCollector(collector, reference))
    }
}
