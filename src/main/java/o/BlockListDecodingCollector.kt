/*
 * Decodes each JSON string it receives into the reference type using ApiClient's shared mapper,
 * then forwards the result to the wrapped collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class BlockListDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val decoded: Any? = ApiClient.objectMapper().readValue(value as String?, reference)
        collector.emit(decoded as T)
    }
}
