/*
 * Turns a flow of JSON strings into a flow of decoded values, decoding each string only when it is
 * collected.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypedJsonFlow<T>(
        private val flow: Flow<String>,
        private val reference: TypeReference<T>
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) =
            flow.collect(JsonDecodingCollector(collector, reference))
}
