/*
 * Posts a request, treats the response as a string, converts it to the requested type, and emits
 * it once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T : Any> FlowCollector<T?>.sendAndEmit(
        rc: ApiClient,
        serviceName: String?,
        params: Map<String, *>?,
        pathParams: Map<String?, Any?>?,
        ignoreCache: Boolean,
        reference: TypeReference<T>,
    ) {
    // A non-string response throws ClassCastException here.
    val raw = rc.send("POST", serviceName, params, pathParams, ignoreCache) as String
    val mapped = ApiClient.objectMapper().convertValue<T>(raw, reference)
    emit(mapped)
}
