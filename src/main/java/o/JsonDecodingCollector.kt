/*
 * Decodes each received JSON string into the referenced type with the shared ApiClient mapper and
 * forwards the result.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class JsonDecodingCollector<T>(private val collector: FlowCollector<T>,
                                private val reference: TypeReference<*>
): FlowCollector<String> {

    override suspend fun emit(value: String) {
        // If parsing fails, the exception is thrown here and nothing is emitted for that string.
        ApiClient.objectMapper().readValue(value, reference)
            .let {
            collector.emit(it as T)
        }
    }

}
