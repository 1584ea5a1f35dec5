/*
 * Adapts a string flow into a flow of T: each element is decoded by DecodingCollector, and only
 * while the flow is being collected.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodedFlow<T>(private val source: Flow<String>, private val reference: TypeReference<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(DecodingCollector(collector, reference))
    }
}
