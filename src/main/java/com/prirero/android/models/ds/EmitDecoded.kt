/*
 * Performs a POST through the given client and emits one value, made by converting the raw
 * response with the shared object mapper into the type that the type reference describes.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient

/** Sends a POST request and emits its response converted to [typeRef]. */
suspend fun <T> kotlinx.coroutines.flow.FlowCollector<T>.emitDecoded(
    client: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    additionalHeaders: Map<String, Any?>,
    cache: Boolean,
    typeRef: TypeReference<T>,
) {
    val rawJson = client.request(
        "POST",
        endpoint,
        bodyWithRequiredParams,
        additionalHeaders,
        cache,
    )
    // If the conversion fails, Jackson throws and nothing is emitted.
    emit(ApiClient.objectMapper().convertValue(rawJson, typeRef))
}
