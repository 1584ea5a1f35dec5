package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class BlockCollector<T>(
    private val collector: FlowCollector<T>,
    private val ref: TypeReference<T>
) : FlowCollector<String> {

    /**
     * Each JSON string is parsed into T and passed on. A parse error ends collection.
     */
    override suspend fun emit(value: String) {
        val mapper = ObjectMapperFactory.getObjectMapper()
        collector.emit(mapper.readValue(value, ref))
    }
}
