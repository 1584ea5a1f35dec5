/*
 * Works like ReloadDecoder4 but decodes each JSON string into a List<T>, whose element type comes
 * from typeRef.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadDecoder8<T : Any>(
    private val downstream: FlowCollector<List<T>?>,
    private val typeRef: TypeReference<List<T>>
) : FlowCollector<String?> {
    /**
     * Any parse failure escapes emit to whoever sent the string.
     */
    override suspend fun emit(value: String?) = downstream.emit(ApiClient.objectMapper().readValue(value, typeRef))
}
