package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class DecodingCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<String?> {
	override suspend fun emit(value: String?) {
		// A decoding failure is thrown out of emit and aborts the upstream collection.
		val decoded: T = ApiClient.objectMapper().readValue(value, reference)
		collector.emit(decoded)
	}
}
