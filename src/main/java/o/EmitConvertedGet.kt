/*
 * Sends one GET request, converts its string response with the shared object mapper to the given
 * type reference, and emits that single converted value downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal suspend fun <T : Any> FlowCollector<T>.emitConvertedGet(
    client: ApiClient,
    url: String,
    headers: Map<String, String>,
    authenticated: Boolean,
    reference: TypeReference<*>
) {
    val collector = this
    val result = client.request("GET", url, additionalHeaders = headers, cache = authenticated) as String
    // The unchecked cast means a type mismatch surfaces only when the caller uses the emitted
    // value.
    val value = ApiClient.objectMapper().convertValue(result, reference) as T
    collector.emit(value)
}
