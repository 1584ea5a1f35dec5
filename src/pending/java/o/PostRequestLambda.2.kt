package o

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

class PostRequestLambda(private val key: ApiClient, private val path: String,
                         private val queryParams: Map<String, String>,
                         private val headers: Map<String, String>,
                         private val authenticated: Boolean) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>) {
        // Any Exception is reported and swallowed. Nothing is ever emitted, so collectors only see
        // completion.
        try {
            key.request("POST", path, queryParams, headers, authenticated)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
