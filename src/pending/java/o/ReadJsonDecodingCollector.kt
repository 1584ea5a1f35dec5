package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class ReadJsonDecodingCollector<T>(private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>) : FlowCollector<String?> {

    /**
     * Each string is decoded with the shared mapper and forwarded before the next one arrives.
     */
    override suspend fun emit(value: String?) {
        val obj = EventQueryParams.objectMapper.readValue(value, typeReference)
        collector.emit(obj)
    }
}
