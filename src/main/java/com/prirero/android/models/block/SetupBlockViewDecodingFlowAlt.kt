/*
 * Presents a flow of JSON strings as a flow of T, decoding each element as it arrives through
 * SetupBlockViewDecodingCollectorAlt.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetupBlockViewDecodingFlowAlt<T>(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Every collection restarts upstream.
        upstream.collect(SetupBlockViewDecodingCollectorAlt(collector, typeRef))
    }
}
