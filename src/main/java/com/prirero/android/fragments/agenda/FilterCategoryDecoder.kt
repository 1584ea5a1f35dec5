/*
 * Parses each incoming JSON string into a filter list with the shared object mapper, then forwards
 * it downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient

class FilterCategoryDecoder(
    private val downstream: FlowCollector<List<FilterCategory>>,
    private val typeRef: TypeReference<List<FilterCategory>>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Parse errors escape emit and stop the collection that feeds this collector.
        val filters = ApiClient.objectMapper()
            .readValue(value, typeRef)

        downstream.emit(filters)
    }
}
