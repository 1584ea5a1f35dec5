/*
 * Sends a GET request through ApiClient with the given headers and cache flag, throws the result
 * away and reports any exception instead of passing it on.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

class RequestExecutor(
    private val client: ApiClient,
    private val url: String,
    private val headers: Map<*, *>,
    private val responsePreferencesRequested: Boolean,
) {
    /**
     * Nothing is emitted to the collector, so a collecting flow sees no values from this call.
     */
    suspend fun FlowCollector<Any?>.execute() {
        try {
            client.request(
                "GET",
                url,
                additionalHeaders = headers,
                cache = responsePreferencesRequested
            )
        } catch (e: Exception) {
            // After reporting, execute returns normally, so callers cannot tell a failed request
            // from a successful one.
            ErrorReporter.report(e)
        }
    }
}
