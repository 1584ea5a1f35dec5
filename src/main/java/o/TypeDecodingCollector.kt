/*
 * Decodes each incoming JSON string into List<Map<String, Any>> with the shared object mapper and
 * passes the result downstream. TypeDecodingFlow creates one per collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class TypeDecodingCollector<T : String> internal constructor(private val collector: FlowCollector<List<Map<String, Any>>>, private val reference: TypeReference<List<Map<String, Any>>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // readValue parses the text, so malformed JSON throws and ends the collection.
        val decoded = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(decoded)
    }
}
