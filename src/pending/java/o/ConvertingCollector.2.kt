package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertingCollector<T>(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<T> {

    override suspend fun emit(any: T) {
        // Input that Jackson cannot convert to the list type throws IllegalArgumentException.
        val converted = EventHelper.mapper().convertValue(any, reference)
        collector.emit(converted)
    }
}
