/*
 * Sends a POST through the ApiClient, converts the response with the given type reference and
 * emits the resulting BlockInfo list to the enclosing flow.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Issue a POST request and emit the result.
 */
suspend fun FlowCollector<Any?>.emitPostResult(
    key: ApiClient,
    url: String,
    postParams: Map<*, *>,
    headers: Map<*, *>,
    gzip: Boolean,
    reference: TypeReference<List<BlockInfo<*, *>>>
) {
    val value = key.request(
        "POST",
        url,
        postParams,
        headers,
        gzip
    )

    // A non-String response fails this cast, and the exception propagates to the caller because
    // nothing here catches it.
    val typedValue = ApiClient.objectMapper().convertValue<List<BlockInfo<*, *>>>(value as String, reference)

    emit(typedValue)
}
