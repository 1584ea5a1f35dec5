/*
 * Performs a GET for the query, with the params as extra headers and the force flag as the cache
 * option. It converts the response string to the type given by the reference, using the ApiClient
 * mapper, and emits that single value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class RequestDecodeLambda(private val key: ApiClient,
                                   private val query: String,
                                   private val params: Map<*, *>,
                                   private val force: Boolean,
                                   private val reference: TypeReference<*>) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val json = key.request("GET", query, additionalHeaders = params as Map<String, Any?>, cache = force) as String
        val objectMapper = ApiClient.objectMapper()
        val decoded = objectMapper.convertValue(json, reference)
        collector.emit(decoded)
    }
}
