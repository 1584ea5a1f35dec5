package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that decodes JSON strings into typed values using the provided [TypeReference].
 */
internal class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val mapper = EventDataSource.objectMapper()
        // Malformed JSON makes readValue throw, which ends the collection with that exception and
        // emits nothing for that string.
        val decoded: T = mapper.readValue(value, reference)
        collector.emit(decoded)
    }
}
