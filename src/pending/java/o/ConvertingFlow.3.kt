package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Helper to transform data types from json cache
internal class ConvertingFlow<T>(
    private val flow: Flow<T>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    /**
     * Conversion runs lazily, once per collection, on the collector's context.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(ConvertingCollector(collector, reference))
    }
}
