/*
 * Performs one GET through the ApiClient, passing the headers and the flag as the cache option,
 * and emits the response.
 */
package o

import common.ErrorReporter.report
import kotlinx.coroutines.flow.FlowCollector

class HttpGetLambda(
    private val key: ApiClient,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val flag: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {
    // Failures are reported, not rethrown
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val response = try {
            key.request("GET", url, additionalHeaders = headers, cache = flag)
        } catch (e: Exception) {
            report(e)
            // The flow then ends with no value emitted.
            return
        }
        collector.emit(response)
    }
}
