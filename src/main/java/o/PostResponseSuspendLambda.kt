/*
 * Suspend block that sends one POST, converts the untyped response into List<Map<String, Any>>
 * through reference, and emits exactly one value to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class PostResponseSuspendLambda internal constructor(
    private val apiClient: ApiClient,
    private val url: String,
    private val headers: Map<String, Any>,
    private val body: Map<String, Any>,
    private val flag: Boolean,
    private val reference: TypeReference<List<Map<String, Any>>>
) : suspend (FlowCollector<List<Map<String, Any>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Map<String, Any>>>) {
        // Unlike PostRequestSuspendLambda, request failures are not caught here, so they reach
        // whoever collects the flow.
        val response = apiClient.request("POST", url, headers, body, flag)
        // Jackson convertValue throws IllegalArgumentException when the response can't be mapped
        // to the referenced type.
        val converted = ApiClient.objectMapper().convertValue(response, reference)
        collector.emit(converted)
    }
}
