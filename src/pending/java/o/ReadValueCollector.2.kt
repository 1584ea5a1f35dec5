/*
 * Parses each incoming JSON string into a map with the shared object mapper and emits it to the
 * wrapped collector; ReadValueFlow installs it during collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class ReadValueCollector(
    private val collector: FlowCollector<Map<String, Any>>,
    private val reference: TypeReference<*>
) : FlowCollector<String> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: String) {
        val data = ApiClient.objectMapper().readValue(value, reference) as Map<String, Any>
        collector.emit(data)
    }
}
