/*
 * Collector adapter that parses each upstream value as JSON text with the ApiClient mapper and
 * forwards the result downstream, unchecked-cast to T.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used for decoding the incoming json from
 * @see EventFlowWrapper
 */
internal class JsonDecodingCollector<T>(private val collector: FlowCollector<T>,
                                        private val reference: TypeReference<*>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-string value fails this cast and aborts collection.
        val json = value as String
        val objectMapper = ApiClient.objectMapper()
        val decoded = objectMapper.readValue(json, reference)
        collector.emit(decoded as T)
    }
}
