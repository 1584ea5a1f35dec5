/*
 * Adapts a string collector: each JSON string is decoded into T with ApiClient's shared Jackson
 * mapper, then passed on.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class SetupBlockViewDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Decoding errors are thrown out of emit, which stops the upstream collection.
        collector.emit(
            ApiClient.objectMapper().readValue(value, typeRef),
        )
    }
}
