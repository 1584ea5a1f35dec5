package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ObjectMapperHolder

internal class ParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every upstream value must be a JSON String, or this cast throws ClassCastException.
        val data = ObjectMapperHolder.objectMapper().readValue((value as String), reference)
        collector.emit(data)
    }
}
