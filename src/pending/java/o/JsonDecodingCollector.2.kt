package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The cast to T is unchecked, so a mismatched reference fails only where downstream uses
        // the value.
        @Suppress("UNCHECKED_CAST")
        collector.emit(DataLoader.objectMapper().readValue(value, reference) as T)
    }
}
