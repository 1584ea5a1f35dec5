/*
 * Decodes each upstream string with the shared mapper and type reference, then forwards the result
 * downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-string value throws ClassCastException here.
        val raw = value as String
        val emitted = ApiClient.objectMapper().readValue(raw, reference)
        collector.emit(emitted as T)
    }
}
