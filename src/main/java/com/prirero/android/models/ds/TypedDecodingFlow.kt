/*
 * Wraps a string flow so that collecting it decodes each string into T; nothing runs until collect
 * is called, and each collection collects the source again.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedDecodingFlow<T>(
    private val source: Flow<String>,
    private val typeRef: TypeReference<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(TypedDecodingCollector(collector, typeRef))
    }
}
