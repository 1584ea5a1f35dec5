package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.DataStore

suspend fun FlowCollector<List<FilterCategory>>.emitFilters(
    dataStore: DataStore,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>,
    cache: Boolean,
    typeRef: TypeReference<List<FilterCategory>>,
) {
    // The cast throws ClassCastException if postRequest returns a non-String, and nothing here
    // catches it.
    val json = dataStore.postRequest(
        "POST",
        endpoint,
        bodyWithRequiredParams,
        additionalHeaders,
        cache

    ) as String

    val filters = DataStore.mapper()
        .convertValue(json, typeRef)

    // Emits exactly one list per call.
    this.emit(filters)
}
