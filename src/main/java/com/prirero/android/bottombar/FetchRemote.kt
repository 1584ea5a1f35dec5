/*
 * Builds a cold flow that, on each collection, sends a GET through ApiClient and emits the
 * response converted to T.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import o.ApiClient

public fun <T> fetchRemote(helper: ApiClient, apID: String, bundle: Map<String, String>, expired: Boolean, reference: TypeReference<T>): Flow<T> = flow {
    val result = helper.request("GET", apID, additionalHeaders = bundle, cache = expired)
    // Nothing is caught here, so errors reach the collector.
    val converted = ApiClient.objectMapper().convertValue(result, reference)
    emit(converted)
}
