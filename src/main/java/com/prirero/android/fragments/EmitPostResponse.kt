/*
 * Posts data to a path through ApiClient and emits the reply, converted to T by the shared object
 * mapper.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <reified T> FlowCollector<T>.emitPostResponse(
        source: ApiClient,
        path: String,
        data: Map<*, *>,
        headers: Map<*, *> = emptyMap<Any, Any>(),
        isInternal: Boolean = false,
        ref: TypeReference<T> = jacksonTypeRef()
) {
    // If request returns anything other than a String, this cast throws and nothing is emitted.
    val response = source.request("POST", path, data, headers, isInternal) as String
    emit(ApiClient.objectMapper().convertValue<T>(response, ref))
}
