/*
 * Reads the filter endpoint by GET with the given headers and cache flag, converts the reply to a
 * FilterCategory list via the shared mapper, and emits it once.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class FiltersConvertLoader(private val client: ApiClient, private val endpoint: String, private val additionalHeaders: Map<String, String>?, private val cache: Boolean, private val typeRef: TypeReference<List<FilterCategory>>) {

    suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        // A reply that is not a String fails this cast, and the exception leaves collect.
        val json = client.read("GET", endpoint, headers = additionalHeaders, useCache = cache) as String
        val result = ApiClient.objectMapper().convertValue(json, typeRef)
        collector.emit(result)
    }
}
