/*
 * Parses each JSON string it receives with the shared object mapper and forwards the resulting
 * map, one map per string, in arrival order.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class MapReadingCollector(
    private val collector: FlowCollector<Map<String, Any>>,
    private val reference: TypeReference<*>
) : FlowCollector<String> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: String) {
        // A parse failure throws here and ends the collection.
        val data = ApiClient.objectMapper().readValue(value, reference) as Map<String, Any>
        collector.emit(data)
    }
}
