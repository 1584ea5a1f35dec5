package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Convert request result to the provided inline fun type [T] and emit to this [FlowCollector].
 */
suspend inline fun <reified T : Any> FlowCollector<T?>.loadTyped(
    key: ApiClient,
    endpoint: String,
    additionalHeaders: Map<String, Any>,
    cache: Boolean,
    typeRef: TypeReference<T>
) {
    val response = key.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
    // convertValue maps the already-loaded response object onto T; a load failure throws before
    // anything is emitted.
    emit(ApiClient.objectMapper().convertValue(response, typeRef))
}
