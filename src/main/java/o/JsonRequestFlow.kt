/*
 * Sends one GET through ApiClient, converts the body to the reference type and emits it once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonRequestFlow(
    private val key: ApiClient,
    private val path: String,
    private val map: Map<*, *>,
    private val flag: Boolean,
    private val reference: TypeReference<*>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // A null or non-String response fails this cast, so nothing is emitted.
        val body = key.request(
            "GET",
            path,
            additionalHeaders = map,
            cache = flag
        ) as String

        val result = ApiClient.objectMapper().convertValue(body, reference)

        collector.emit(result)
    }
}
