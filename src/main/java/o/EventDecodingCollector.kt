/*
 * Parses each incoming JSON string with ApiClient's mapper into the reference type and emits the
 * decoded value to the wrapped collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class EventDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val decoded: Any? = ApiClient.objectMapper().readValue(value as String?, reference)
        collector.emit(decoded as T)
    }
}
