/*
 * Suspend flow block that issues a GET request and reports any thrown exception to ErrorReporter
 * without rethrowing; it emits nothing to the collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

class FetchRequestLambda(
    private val key: ApiClient,
    private val url: String,
    private val params: Map<String, Any>,
    private val flag: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        try {
            // The request's result is not used, and params are sent as additional headers.
            key.request("GET", url, additionalHeaders = params, cache = flag)
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
        }
    }
}
