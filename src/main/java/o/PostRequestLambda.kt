package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

class PostRequestLambda(
    private val key: ApiClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val body: Map<String, Any?>,
    private val flag: Boolean,
    // From the piece PostRequestLambda.3: with a reference, the answer is converted and emitted.
    private val reference: TypeReference<*>? = null
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        if (reference != null) {
            // Always POST; conversion via reference gives a typed value despite erasure, then one
            // emit. Failures reach the collector.
            val raw = key.request("POST", url, headers, body, flag)
            collector.emit(ApiClient.objectMapper().convertValue(raw, reference))
            return
        }
        // The POST response is discarded and nothing is emitted; failures are reported, not
        // thrown.
        try {
            key.request("POST", url, headers, body, flag)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
