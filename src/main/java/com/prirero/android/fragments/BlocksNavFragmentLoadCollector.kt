/*
 * Adapts a flow of JSON strings: each upstream value is parsed with Jackson into a BlockInfo list
 * and forwarded to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

class BlocksNavFragmentLoadCollector<T>(
        private val collector: FlowCollector<T>,
        private val typeReference: TypeReference<List<BlockInfo<*, *>>>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-String value, null included, throws ClassCastException here and ends collection.
        value as String
        val objectMapper = ObjectMapperFactory.getObjectMapper()
        val blocksInfo = objectMapper.readValue(value, typeReference)
        // Generic casts are not checked at runtime, so T must accept the parsed list.
        collector.emit(blocksInfo as T)
    }
}
