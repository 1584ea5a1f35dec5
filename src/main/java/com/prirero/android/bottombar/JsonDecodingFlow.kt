/*
 * Adapts a raw value flow so each collected item is parsed into T by ParsingCollector using the
 * given Jackson type reference.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JsonDecodingFlow<T>(
    private val source: Flow<Any?>,
    private val reference: TypeReference<T>,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(ParsingCollector(collector, reference))
    }
}
