/*
 * Sends a request and emits the response converted to the caller's type through the shared object
 * mapper, with one overload for POST and one for GET.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

suspend inline fun <reified T> FlowCollector<T>.emitParsedResponse(
    client: ApiClient,
    url: String,
    query: Map<String, Any?>,
    payload: Map<String, Any?>,
    debounce: Boolean,
    typeRef: TypeReference<T>
) {
    val raw = client.request("POST", url, query, payload, debounce) as String
    emit(ApiClient.objectMapper().convertValue(raw, typeRef))
}

/**
 * The unlogged flag is passed through as the request's cache argument.
 */
internal suspend fun <T> FlowCollector<T>.emitParsedResponse(
    source: ApiClient,
    url: String,
    headers: Map<String, Any>,
    unlogged: Boolean,
    reference: TypeReference<T>
) = emit(ApiClient.objectMapper().convertValue(source.request("GET", url, additionalHeaders = headers, cache = unlogged), reference))
