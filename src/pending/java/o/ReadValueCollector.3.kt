package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class ReadValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    /**
     * Parses one string with the shared mapper and emits exactly one result.
     */
    override suspend fun emit(value: String) {
        collector.emit(
            ApiClient.objectMapper().readValue(value, reference)
        )
    }
}
