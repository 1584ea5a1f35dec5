/*
 * Suspend block for a flow that sends one POST through apiClient with the stored url, headers,
 * body and flag. Any Exception thrown by the request goes to ErrorReporter instead of propagating.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

class PostRequestSuspendLambda internal constructor(
    private val apiClient: ApiClient,
    private val url: String,
    private val headers: Map<String, Any>,
    private val body: Map<String, Any>,
    private val flag: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // A failed request is only reported; nothing is emitted
        try {
            apiClient.request("POST", url, headers, body, flag)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
