/*
 * Sends a POST request to a service through the given client, converts the String reply to T with
 * the shared object mapper and the supplied type reference, then emits the result.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

@Suppress("MaxLineLength")
internal suspend inline fun <reified T> FlowCollector<T>.emitParsedSource(
    requestClient: ApiClient,
    service: String,
    parameters: Map<String, Any> = emptyMap(),
    args: Map<String, Any> = emptyMap(),
    storable: Boolean,
    reference: TypeReference<T>
) {
    val reply = (requestClient.request("POST", service, parameters, args, storable) as String)
        .let { ApiClient.objectMapper().convertValue(it, reference) }
    emit(reply)
}
