/*
 * Adapter collector that decodes each incoming JSON string into T with the shared object mapper
 * and forwards it downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadDecoder4<T : Any>(
    private val downstream: FlowCollector<T?>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {
    /**
     * Decode failures are not caught, so they reach the upstream emitter.
     */
    override suspend fun emit(value: String?) = downstream.emit(ApiClient.objectMapper().readValue(value, typeRef))
}
