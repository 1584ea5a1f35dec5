/*
 * Runs one POST through ApiClient.request and emits its answer once into the flow collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class PostRequestDecodeLambda(
    private val key: ApiClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val body: Map<String, Any?>,
    private val flag: Boolean,
    private val reference: TypeReference<*>
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // convertValue turns the raw answer into the type captured by reference; failures from the
        // request or the conversion are not caught here.
        collector.emit(
            ApiClient.objectMapper().convertValue(
                key.request("POST", url, headers, body, flag),
                reference
            )
        )
    }
}
