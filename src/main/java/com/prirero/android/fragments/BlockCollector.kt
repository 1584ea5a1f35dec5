package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class BlockCollector<T>(
    private val collector: FlowCollector<T>,
    private val ref: TypeReference<T>
) : FlowCollector<Any?> {

    /**
     * Each JSON string is parsed into T and passed on. A parse error ends collection; upstream
     * must emit strings (BlockInfoFlowWrapper's is typed Any?).
     */
    override suspend fun emit(value: Any?) {
        val mapper = ObjectMapperFactory.getObjectMapper()
        collector.emit(mapper.readValue(value as String, ref))
    }
}
