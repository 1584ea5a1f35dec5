/*
 * Issues a GET for the query, passing the params as extra headers and force as the cache option,
 * and emits nothing to the collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorLogger

internal class RequestLambda(private val key: ApiClient,
                             private val query: String,
                             private val params: Map<*, *>,
                             private val force: Boolean) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        try {
            key.request("GET", query, additionalHeaders = params as Map<String, Any?>, cache = force)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

}
