package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts a JSON object string flow into a map flow.
 */
internal class ReadValueFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<*>
) : Flow<Map<String, Any>> {

    /**
     * Each collect re-collects the source and parses every string again; nothing is cached.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        flow.collect(ReadValueCollector(collector, reference))
    }
}
