/*
 * Presents a flow of JSON strings as a flow of T, decoding each element lazily through
 * SetupBlockViewDecodingCollector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetupBlockViewDecodingFlow<T>(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect call re-collects upstream from the start.
        upstream.collect(SetupBlockViewDecodingCollector(collector, typeRef))
    }
}
