package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Helper to transform data types from json cache
internal class ConvertingCollector<T>(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<T> {
    /**
     * Converts each cached value with the shared mapper into the requested list shape.
     */
    override suspend fun emit(value: T) {
        val mappedValue = DataRepository.mapper()
            .convertValue(value as Any?, reference)
        collector.emit(mappedValue)
    }
}
