/*
 * Sends a GET request for the path and emits the returned string converted to the requested type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

suspend fun FlowCollector<Any?>.load7(client: ApiClient, path: String, params: Map<String, Any?>, encrypt: Boolean, typeRef: TypeReference<Any?>) {
    // Params are sent as request headers, and the encrypt flag is passed as the cache option.
    val json = client.request<String>("GET", path, additionalHeaders = params, cache = encrypt)
    emit(ApiClient.objectMapper().convertValue(json, typeRef))
}
