package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes each upstream string to T; a decoding error aborts collection.
 */
class ReadValueCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<String?> {
	override suspend fun emit(value: String?) {
		val decoded: T = ApiClient.objectMapper().readValue(value, reference)
		collector.emit(decoded)
	}
}
