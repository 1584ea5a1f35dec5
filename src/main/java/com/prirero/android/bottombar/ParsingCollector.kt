/*
 * Casts each incoming value to String, decodes it with the shared ObjectMapper into T and forwards
 * the result. Non-string values or parse failures throw to the collector.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

internal class ParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val data = ObjectMapperFactory.getObjectMapper().readValue((value as String), reference)
        collector.emit(data)
    }
}
