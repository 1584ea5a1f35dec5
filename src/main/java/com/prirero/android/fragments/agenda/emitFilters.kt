/*
 * Posts to endpoint, treats the reply as a JSON string, converts it to a filter list and emits
 * that single list to the receiving collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient

suspend fun FlowCollector<List<FilterCategory>>.emitFilters(
    dataStore: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>,
    cache: Boolean,
    typeRef: TypeReference<List<FilterCategory>>,
) {
    // Any reply that is not a String makes this cast throw, so nothing is emitted.
    val json = dataStore.request(
        "POST",
        endpoint,
        @Suppress("UNCHECKED_CAST") (bodyWithRequiredParams as Map<String, Any?>),
        @Suppress("UNCHECKED_CAST") (additionalHeaders as Map<String, Any?>),
        cache

    ) as String

    val filters = ApiClient.objectMapper()
        .convertValue(json, typeRef)

    this.emit(filters)
}
