/*
 * Issues a GET through ApiClient, converts the response to T with the shared object mapper, and
 * emits it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class GetConvertLambda<T>(
	private val key: ApiClient,
	private val path: String,
	private val map: Map<*, *>,
	private val flag: Boolean,
	private val reference: TypeReference<T>,
) {
	suspend operator fun invoke(collector: FlowCollector<T>) {
		val response = key.read("GET", path, null, map, flag)
		// The read result must be a String, or this cast throws.
		val s = response as String
		val value: T = ApiClient.objectMapper().convertValue(s, reference)
		collector.emit(value)
	}
}
