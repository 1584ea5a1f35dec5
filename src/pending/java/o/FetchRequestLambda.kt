package o

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

class FetchRequestLambda(
    private val key: DataLoader,
    private val url: String,
    private val params: Map<String, Any>,
    private val flag: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        // Failures are reported and not rethrown, and nothing is emitted either way.
        try {
            key.request("GET", url, params = params, flag = flag)
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
        }
    }
}
