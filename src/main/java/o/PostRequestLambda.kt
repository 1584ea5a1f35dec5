package o

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

class PostRequestLambda(
    private val key: ApiClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val body: Map<String, Any?>,
    private val flag: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The POST response is discarded and nothing is emitted; failures are reported, not
        // thrown.
        try {
            key.request("POST", url, headers, body, flag)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
